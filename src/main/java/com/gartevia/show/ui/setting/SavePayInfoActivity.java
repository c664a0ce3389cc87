/*
 * Lets the current user view and save pay details (real name, phone, email). initView checks a
 * flag stored per user id through SpUtil. If the flag is unset it shows loading and sends request
 * 8027 with a LoadPayInfoCallback. Otherwise it fills the three fields from the stored values.
 * Save requires all three fields to be non-empty, then sends them as JSON with request 8026; back
 * and cancel just close the screen.
 */
package com.gartevia.show.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;

import app.invite.ui.LoadPayInfoCallback;
import app.invite.ui.SavePayInfoCallback;
import app.net.ApiClient;
import app.util.SpUtil;

import app.common.helper.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePayInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initParams; initView and onClick write or read them, so they are null until
     * initParams has run.
     */
    public EditText nameEdit, phoneEdit, emailEdit;

    /**
     * The user id as a String, passed as the first argument of every SpUtil.get here, so stored
     * values are looked up per user id.
     */
    public String userIdKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_pay_info;
    }

    @Override
    public void initParams() {
        nameEdit = findViewById(R.id.edit_name);
        phoneEdit = findViewById(R.id.edit_phone);
        emailEdit = findViewById(R.id.edit_email);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_cancel).setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Appending "" converts the numeric id to text, e.g. 1234 becomes "1234".
        userIdKey = MyApplication.instance.getUserDataBean().getUserId() + "";
        // The cast expects a stored Boolean; the default false sends a user with nothing saved
        // down the network branch.
        boolean isSavePayInfo = (boolean) SpUtil.get(userIdKey, "IS_SAVE_INFO", false);
        if (!isSavePayInfo) {
            showLoading();
            // Returns early, leaving the fields empty here; the callback receives this activity.
            new ApiClient().requestInterface(null, 8027, new LoadPayInfoCallback(this));
            return;
        }
        // Each value defaults to "", so a missing key gives an empty field rather than null.
        String name = (String) SpUtil.get(userIdKey, "SAVE_NAME", "");
        String phone = (String) SpUtil.get(userIdKey, "SAVE_PHONE", "");
        String email = (String) SpUtil.get(userIdKey, "SAVE_EMAIL", "");
        emailEdit.setText(email);
        nameEdit.setText(name);
        phoneEdit.setText(phone);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btu_save:
                String emailStr = StringUtils.getText(emailEdit);
                String nameStr = StringUtils.getText(nameEdit);
                String phoneStr = StringUtils.getText(phoneEdit);
                // If any field is empty, nothing happens: no loading and no request.
                if (TextUtils.isEmpty(emailStr) || TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(phoneStr))
                    return;
                showLoading();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("realName", nameStr);
                    obj.put("email", emailStr);
                    obj.put("mobile", phoneStr);
                } catch (JSONException e) {
                    // On JSONException the trace is printed and the request below is still sent
                    // with whatever fields were added.
                    e.printStackTrace();
                }
                // Besides the activity, the callback gets the three entered values.
                new ApiClient().requestInterface(obj, 8026, new SavePayInfoCallback(this, nameStr, phoneStr, emailStr));
                break;
            // The back icon and the cancel button share the same exit.
            case R.id.iv_back:
            case R.id.btu_cancel:
                finish();
                break;
        }
    }
}
