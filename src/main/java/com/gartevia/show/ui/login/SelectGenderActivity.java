/*
 * Lets a new user set gender and birthday. The radio buttons, Next, back and the birthday row each
 * get a listener object built with this activity. A location lookup starts at once, and a non-zero
 * country code triggers a nation list load, which the handler matches to fill selectedNation.
 */
package com.gartevia.show.ui.login;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.NationBean;

import app.login.BirthdayClickListener;
import app.login.FemaleCheckedListener;
import app.login.FinishClickListener;
import app.login.MaleCheckedListener;
import app.login.SaveGenderClickListener;
import app.util.AppUtils;
import app.util.LocationManager;

import java.util.ArrayList;

public class SelectGenderActivity extends BaseActivity
{
    public RadioButton boyRadio, girlRadio;
    public NationBean selectedNation;
    public TextView nextButton;
    public TextView ageView;
    public int genderIndex = -1;
    /**
     * Default birthday in seconds, shown as yyyy-MM-dd in initParams.
     */
    public long birthTime = 788889600L;
    /**
     * 0 means no country has been located; the list load only starts once a non-zero code replaces
     * it.
     */
    public int countryCode = 0;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Picks the entry whose location id string equals countryCode. With no match,
                // selectedNation stays as it was, since there is no fallback pass here.
                for (NationBean bean : (ArrayList<NationBean>) msg.obj) {
                    if (bean.getBdLocationId().equals(String.valueOf(SelectGenderActivity.this.countryCode))) {
                        SelectGenderActivity.this.selectedNation = bean;
                        return;
                    }
                }
            }
        }
    };

    @Override
    public void initParams() {
        nextButton = (TextView) findViewById(R.id.btu_next);
        boyRadio = (RadioButton) findViewById(R.id.radio_boy);
        girlRadio = (RadioButton) findViewById(R.id.radio_girl);
        ageView = (TextView) findViewById(R.id.tv_age);
        boyRadio.setOnCheckedChangeListener(new MaleCheckedListener(this));
        girlRadio.setOnCheckedChangeListener(new FemaleCheckedListener(this));
        nextButton.setOnClickListener(new SaveGenderClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.lin_age).setOnClickListener(new BirthdayClickListener(this));
        String format = AppUtils.formatTimestampSec("yyyy-MM-dd", SelectGenderActivity.this.birthTime);
        SelectGenderActivity.this.ageView.setText(format);
    }

    @Override
    public void initListener() {
        // No permission is requested before the lookup. A located code of 0 is ignored, in which
        // case no list is loaded and selectedNation stays null.
        LocationManager.getInstance().startLocation(new LocationManager.LocationCallback()
        {
            @Override
            public void onLocated(int countryCode, int level, int manual)
            {
                if (countryCode != 0) {
                    SelectGenderActivity.this.countryCode = countryCode;
                    AppUtils.loadNationList(SelectGenderActivity.this.handler);
                }
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_gender;
    }
}
