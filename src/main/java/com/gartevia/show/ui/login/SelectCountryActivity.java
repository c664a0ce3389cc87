/*
 * Lets the user pick a nation and hands it back to the screen that asked. The presenter loads the
 * country list, which arrives in onNationSelectionLoaded. That method builds a hot list from
 * AppUtils.countryIds, preselects a nation and fills two RecyclerViews whose clicks only change
 * the shown selection through selectNation. The choice is committed only when the selection row is
 * tapped: returnSelectedNation then either passes it to the presenter to save user data, or
 * returns it with result code 1002 and finishes.
 */
package com.gartevia.show.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.presenter.SelectCountryPresenter;
import com.gartevia.show.ui.setting.set.ProfileActivity;

import app.login.SelectCountryCallback;
import app.login.country.CountryAdapter;
import app.login.country.HotCountryAdapter;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.view.NationSelectionCallback;

import java.util.ArrayList;

public class SelectCountryActivity extends BaseActivity<SelectCountryPresenter> implements NationSelectionCallback, View.OnClickListener
{
    public RecyclerView loadRecycler;
    public RecyclerView hotRecycler;

    /**
     * Full list from the last load; the hot nations are a subset of it.
     */
    public ArrayList<NationBean> nations;
    public RelativeLayout selectLayout;
    public ImageView flagView;
    public TextView countryNameView, countryPhoneView;


    /**
     * The nation shown in the selection row and returned when it is tapped; null until the list
     * has loaded.
     */
    public NationBean selectedNation;

    /**
     * The "type" extra picks the branch; it reads as 0 when absent, which falls to the last
     * branch.
     */
    public final void returnSelectedNation(NationBean bean) {
        Context context;
        int intExtra = getIntent().getIntExtra("type", 0);
        // With INTENT_KEY_DATA present, the nation goes to the presenter together with the login
        // details from the extras (type, name, photo, user id and sex, with the ints defaulting to
        // 0). In that case this method neither sets a result nor finishes.
        if (getIntent().hasExtra("INTENT_KEY_DATA")) {
            presenter.saveUserData(bean, this, getIntent().getIntExtra("INTENT_KEY_TYPE", 0), getIntent().getStringExtra("INTENT_KEY_USER_NAME"),
                    getIntent().getStringExtra("INTENT_KEY_USER_PHOTO"), getIntent().getStringExtra("INTENT_KEY_USER_ID"), getIntent().getIntExtra("INTENT_KEY_SEX", 0));
            return;
        } else if (intExtra == 1) {
            context = this.context;
            // Every result branch sets code 1002 with the nation under "data"; only the class
            // named in the Intent differs.
            Intent intent = new Intent(context, LoginPhoneActivity.class);
            intent.putExtra("data", bean);
            setResult(1002, intent);
        } else if (intExtra == 2) {
            context = this.context;
            Intent intent = new Intent(context, SaveInformationActivity.class);
            intent.putExtra("data", bean);
            setResult(1002, intent);
        } else {
            context = this.context;
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("data", bean);
            setResult(1002, intent);
        }

        // Reached only by the three result branches.
        finish();

    }


    @Override
    public void initView() {
        // Location permission request; its outcome goes to SelectCountryCallback with this
        // activity.
        requestLocationPermission(new SelectCountryCallback(this));

    }

    @Override
    public void initParams() {
        this.loadRecycler = (RecyclerView) findViewById(R.id.recy_load);
        this.hotRecycler = (RecyclerView) findViewById(R.id.recy_hot);
        this.loadRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Hot nations are laid out two per row, and the full list one per row.
        this.hotRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        this.selectLayout = (RelativeLayout) findViewById(R.id.include_select);
        this.flagView = (ImageView) findViewById(R.id.iv_country);
        this.countryNameView = (TextView) findViewById(R.id.tv_countryName);
        this.countryPhoneView = (TextView) findViewById(R.id.tv_countryPhone);

        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(SelectCountryActivity.this.getString(R.string.countries_or_regions));
        this.selectLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lin_more).setOnClickListener(this);
    }

    @Override
    public void initListener()
    {
        // Starts the list load; the result comes back through onNationSelectionLoaded.
        presenter.loadCountryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcountry;
    }

    @Override
    public void onNationSelectionLoaded(ArrayList<NationBean> nations)
    {
        // With nothing to pick from, the screen closes without setting a result.
        if (nations.isEmpty()) {
            finish();
            return;
        }
        this.nations = nations;
        ArrayList hotNations = new ArrayList();
        // A nation is hot when its id appears in AppUtils.countryIds. The outer loop keeps the
        // order of the loaded list, and an id listed twice adds that nation twice.
        for (NationBean bean : this.nations) {
            for (int countryId : app.util.AppUtils.countryIds) {
                if (countryId == bean.getId()) {
                    hotNations.add(bean);
                }
            }
        }
        // Preselection takes the first hot nation, else the first in the full list; the list is
        // non-empty here, so get(0) is in range.
        this.selectedNation = (NationBean) (hotNations.isEmpty() ? this.nations.get(0) : hotNations.get(0));
        StringBuilder sb = new StringBuilder();
        // The flag URL is the resource base from config, then /upload/, then the nation's flag
        // file name.
        sb.append(MyApplication.instance.getConfig().getUrl().getResUrl());
        sb.append("/upload/");
        sb.append(this.selectedNation.getNationFlag());
        ImageLoader.getInstance().loadImage(this.context, this.flagView, sb.toString());
        this.countryNameView.setText(this.selectedNation.getAreaName().get(1));
        // The phone code is shown with a leading plus, e.g. code 91 shows +91.
        StringBuilder appendable = app.common.helper.util.StringUtils.newBuilderWith("+").append(this.selectedNation.getCountryCode());
        this.countryPhoneView.setText(appendable.toString());
        app.login.country.CountryAdapter loadAdapter = new app.login.country.CountryAdapter(this.nations, this.context);
        app.login.country.HotCountryAdapter hotAdapter = new HotCountryAdapter(hotNations);
        this.hotRecycler.setAdapter(hotAdapter);
        this.loadRecycler.setAdapter(loadAdapter);
        // Clicks in both lists only change the shown selection; nothing is returned until the
        // selection row is tapped.
        loadAdapter.clickListener = new CountryListener();
        hotAdapter.clickListener = new HotCountryListener();
    }

    /** A country picked in the list or among the hot countries: its flag, name and code are shown. */
    public final void selectNation(NationBean selectedCountry) {
            // Replacing selectedNation is what makes a later tap on the selection row return this
            // nation.
            selectedNation = selectedCountry;
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context context = SelectCountryActivity.this.context;
            ImageView imageView = SelectCountryActivity.this.flagView;
            StringBuilder flagUrl = new StringBuilder();
            flagUrl.append(MyApplication.instance.getConfig().getUrl().getResUrl());
            flagUrl.append("/upload/");
            // Built the same way as the flag URL in onNationSelectionLoaded.
            flagUrl.append(SelectCountryActivity.this.selectedNation.getNationFlag());
            imageLoader.loadImage(context, imageView, flagUrl.toString());
            SelectCountryActivity.this.countryNameView.setText(SelectCountryActivity.this.selectedNation.getAreaName().get(1));
            SelectCountryActivity.this.countryPhoneView.setText(app.common.helper.util.StringUtils.newBuilderWith("+").append(SelectCountryActivity.this.selectedNation.getCountryCode()).toString());
    }

    /**
     * Both listener classes are tied to the outer activity and only forward the clicked nation to
     * selectNation.
     */
    public class CountryListener implements app.login.country.CountryAdapter.OnCountryClickListener {
        public final SelectCountryActivity activity = SelectCountryActivity.this;

        @Override
        public void onCountryClick(NationBean nation) {
            activity.selectNation(nation);
        }
    }

    public class HotCountryListener implements HotCountryAdapter.OnHotCountryClickListener {
        public final SelectCountryActivity activity = SelectCountryActivity.this;

        @Override
        public void onHotCountryClick(NationBean nation) {
            activity.selectNation(nation);
        }
    }

    @Override
    public void onClick(View view)
    {
        NationBean nationBean;
        switch (view.getId()) {
            case R.id.include_select:
                // Returns whatever is shown at the moment, which is still null if tapped before
                // the list has loaded.
                nationBean = this.selectedNation;
                returnSelectedNation(nationBean);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_more:
                // This only reveals the full list; nothing here hides it again.
                this.loadRecycler.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
