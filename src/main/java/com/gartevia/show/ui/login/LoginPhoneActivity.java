/*
 * Phone login screen. A country must be chosen before a code can be requested or a login
 * attempted, either through onNationSelected or through the result from SelectCountryActivity.
 * Both paths set selectedNation, the "+code" label and the flag image. initView asks the presenter
 * for the country list.
 */
package com.gartevia.show.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.presenter.LoginPhonePresenter;

import app.view.NationSelectedCallback;
import app.util.ImageLoader;
import app.common.helper.util.StringUtils;

public class LoginPhoneActivity extends BaseActivity<LoginPhonePresenter> implements NationSelectedCallback, View.OnClickListener {
    /**
     * Null until a country arrives, and while it is null the send-code and login clicks do
     * nothing.
     */
    public NationBean selectedNation = null;
    public EditText codeEdit;
    public EditText phoneEdit;
    public TextView countryCodeText;
    public ImageView countryFlagView;

    @Override
    public void initView() {
        presenter.loadCountryList();
    }

    @Override
    public void initParams() {
        initBackButton();
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
        countryFlagView = findViewById(R.id.iv_countryImg);
        countryCodeText = findViewById(R.id.tv_countryCode);
        findViewById(R.id.btu_login).setOnClickListener(this);
        findViewById(R.id.lin_select).setOnClickListener(this);
        findViewById(R.id.tv_sendCode).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_select:
                Intent intent = new Intent(context, SelectCountryActivity.class);
                intent.putExtra("type", 1);
                // Opened with type 1 and request 1001, and onActivityResult accepts only result
                // code 1002.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_sendCode:
                String phone = StringUtils.getText(phoneEdit);
                // An empty phone number ends the click without a request.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                if (selectedNation != null) {
                    presenter.sendCode(phone, selectedNation, context);
                }
                break;
            case R.id.btu_login:
                String phone1 = StringUtils.getText(phoneEdit);
                String code = StringUtils.getText(codeEdit);
                // Both phone and code must be non-empty, and a country must be selected, before
                // login is attempted.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone1)) {
                    return;
                }
                if (selectedNation != null) {
                    presenter.login(phone1, code, selectedNation, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, so backing out of the picker keeps the
        // earlier country.
        if (requestCode == 1001 && resultCode == 1002) {
            selectedNation = (NationBean) data.getSerializableExtra("data");
            // The label is "+" followed by the country code, so 44 gives "+44".
            countryCodeText.setText(StringUtils.createBuilder("+").append(selectedNation.getCountryCode()).toString());
            // The flag URL is the resource base URL, then "/upload/", then the flag file name.
            ImageLoader.getInstance().load(context, countryFlagView, MyApplication.instance.getInitBean().getUrl().getResUrl() + "/upload/" + selectedNation.getNationFlag());
        }
    }

    @Override
    public void onNationSelected(NationBean nationBean) {
        selectedNation = nationBean;
        // Same steps as the activity-result path, in a different order.
        ImageLoader.getInstance().load(context, countryFlagView, MyApplication.instance.getInitBean().getUrl().getResUrl() + "/upload/" + nationBean.getNationFlag());
        countryCodeText.setText(StringUtils.createBuilder("+").append(nationBean.getCountryCode()).toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initListener() {

    }

}
