/*
 * Optional invitation-code step during sign-up. Next requires a code, while the title-bar label
 * skips ahead with an empty one, and goNext picks what follows from the INTENT_KEY_TYPE extra.
 * Type -1 sends the profile straight to the server, and types 1, 3 and 5 pass the sign-up data on
 * to SelectCountryActivity. Any other type does nothing.
 */
package com.gartevia.show.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import app.login.InvitationResultCallback;
import app.net.ApiClient;
import app.common.helper.util.StringUtils;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeActivity extends BaseActivity implements View.OnClickListener {
    public EditText codeEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        codeEdit = findViewById(R.id.ed_code);
        TextView tv_right = findViewById(R.id.tv_right);
        // The right-hand title label is made visible and serves as the skip button.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.jump_over));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.btu_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btu_next:
                String code = StringUtils.getText(codeEdit);
                // An empty code shows a toast and keeps the user on this screen.
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showShortToast(getString(R.string.entry_code));
                    return;
                }
                goNext(code);
                break;
            case R.id.tv_right:
                // Skipping passes an empty code, which goNext leaves out of both the request and
                // the intent.
                goNext("");
                break;
        }
    }

    public final void goNext(String code) {
        // When the extra is absent the type defaults to 0, which matches no branch, so nothing
        // happens.
        int type = getIntent().getIntExtra("INTENT_KEY_TYPE", 0);
        if (type == -1) {
            int sex = getIntent().getIntExtra("INTENT_KEY_SEX", 0);
            int nation = getIntent().getIntExtra("INTENT_KEY_NATIONID", 0);
            // The loading indicator goes up before the request, and InvitationResultCallback
            // receives the sex value along with the result.
            showLoading();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sex", sex);
                jsonObject.put("nationId", nation);
                // Province and city are fixed at 0, and birth and brief are fixed values, while
                // the head image and nick come from the stored user data.
                jsonObject.put("provinceId", 0);
                jsonObject.put("cityId", 0);
                jsonObject.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
                jsonObject.put("birth", 788889600);
                jsonObject.put("brief", "Hi,all");
                jsonObject.put("nick", MyApplication.instance.getUserDataBean().getNick());
                if (!TextUtils.isEmpty(code)) {
                    jsonObject.put("inviteCode", code);
                }
                ApiClient apiClient = new ApiClient();
                // The JSON body is sent as request 2000.
                apiClient.requestInterface(jsonObject, 2000, new InvitationResultCallback(this, sex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            Intent intent = new Intent(context, SelectCountryActivity.class);
            // Forwards the user data, email, type and sex unchanged, and adds the code only when
            // it is non-empty.
            intent.putExtra("INTENT_KEY_DATA", (UserData) getIntent().getSerializableExtra("INTENT_KEY_DATA"));
            intent.putExtra("INTENT_KEY_EMAIL", getIntent().getStringExtra("INTENT_KEY_EMAIL"));
            intent.putExtra("INTENT_KEY_TYPE", getIntent().getIntExtra("INTENT_KEY_TYPE", 0));
            intent.putExtra("INTENT_KEY_SEX", getIntent().getIntExtra("INTENT_KEY_SEX", 0));
            if (!TextUtils.isEmpty(code)) {
                intent.putExtra("INTENT_KEY_INVITATION_CODE", code);
            }
            startActivity(intent);
        } else if (type == 3 || type == 5) {
            Intent intent = new Intent(context, SelectCountryActivity.class);
            // Same extras as type 1, plus the user name, photo and id.
            intent.putExtra("INTENT_KEY_DATA", (UserData) getIntent().getSerializableExtra("INTENT_KEY_DATA"));
            intent.putExtra("INTENT_KEY_EMAIL", getIntent().getStringExtra("INTENT_KEY_EMAIL"));
            intent.putExtra("INTENT_KEY_TYPE", getIntent().getIntExtra("INTENT_KEY_TYPE", 0));
            intent.putExtra("INTENT_KEY_USER_NAME", getIntent().getStringExtra("INTENT_KEY_USER_NAME"));
            intent.putExtra("INTENT_KEY_USER_PHOTO", getIntent().getStringExtra("INTENT_KEY_USER_PHOTO"));
            intent.putExtra("INTENT_KEY_USER_ID", getIntent().getStringExtra("INTENT_KEY_USER_ID"));
            intent.putExtra("INTENT_KEY_SEX", getIntent().getIntExtra("INTENT_KEY_SEX", 0));
            if (!TextUtils.isEmpty(code)) {
                intent.putExtra("INTENT_KEY_INVITATION_CODE", code);
            }
            startActivity(intent);
        }
    }

    @Override
    public void initListener() {

    }
}
