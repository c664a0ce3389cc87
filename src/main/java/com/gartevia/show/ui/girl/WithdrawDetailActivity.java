package com.gartevia.show.ui.girl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.WithdrawInfoBean;

import app.common.helper.util.StringUtils;
import app.net.ApiClient;
import app.girl.WithdrawDetailCallback;
import app.girl.WithdrawDetailDialogClick;
import app.girl.WithdrawDetailInfoCallback;
import app.live.core.util.AmountInputFilter;
import app.live.core.util.AmountTextWatcher;
import app.util.ToastHelper;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects and submits a withdrawal request. initListener fetches withdrawal info (7019) through a
 * callback that receives this activity and its public fields. On confirm, exchangeState 1 shows a
 * tip dialog and disables the button. Any other state checks the amount against minAmount and
 * maxAmount and requires name, ID number and account. It then posts the form to 7020. The rules
 * views show rulesText in a dialog when it is non-empty, and the card-category spinner position is
 * kept for the request.
 */
public class WithdrawDetailActivity extends BaseActivity implements View.OnClickListener {

    public AppCompatSpinner cardCategorySpinner;
    public AppCompatSpinner payCategorySpinner;
    public TextView diamondsText;
    public EditText amountEdit;
    public EditText nameEdit;
    public EditText cardNumberEdit;
    public TextView confirmView;
    public EditText accountEdit;
    public EditText bankNameEdit;
    public EditText bankAddressEdit;
    public EditText swiftEdit;
    public WithdrawInfoBean withdrawInfo;
    public String amountText;
    public String rulesText;
    public TextView rulesView;
    public TextView tvRulesView;
    /**
     * 0-based spinner position; it is sent as idNoType position + 1.
     */
    public int cardCategoryIndex = 0;
    /**
     * Value 1 blocks the form and shows the exchange tip; any other value goes to validation.
     */
    public int exchangeState = 0;
    /**
     * Both limits start at 0. While they are 0, any positive amount, for example 1, is over
     * maxAmount and gets the error toast.
     */
    public int maxAmount = 0;
    public int minAmount = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (exchangeState == 1) {
                    new AlertDialog.Builder(this)
                            .setTitle("Tips")
                            .setMessage(AppUtils.getString(R.string.exchange_content))
                            .setNegativeButton(AppUtils.getString(R.string.tip_sure),new WithdrawDetailDialogClick(this))
                            .create().show();
                    // The button is disabled once the tip dialog is shown; nothing in this class
                    // re-enables it.
                    confirmView.setEnabled(false);
                } else {
                    // Saved in the field as well as used for the checks below.
                    amountText = StringUtils.getText(amountEdit);
                    if (TextUtils.isEmpty(amountText)) {
                        ToastHelper.showShortToast(AppUtils.getString(R.string.excharge_num_tips));
                        return;
                    }

                    // Relies on the field holding only digits, since Integer.parseInt throws on
                    // anything else. Example with min 10 and max 500: 600 fails here, 5 fails the
                    // next check, and 100 passes both.
                    if (Integer.parseInt(amountText) > maxAmount) {
                        ToastHelper.showShortToast(AppUtils.getString(R.string.withdrawal_erro_tips));
                        return;
                    }

                    if (Integer.parseInt(amountText) < minAmount) {
                        // The hint's "%d" is replaced as plain text with minAmount, for example
                        // "%d" becomes "10".
                        ToastHelper.showShortToast(getString(R.string.excharge_hint).replace("%d", minAmount + ""));
                        return;
                    }

                    // Only name, ID number and account are required; bank name, address and SWIFT
                    // are sent even when empty.
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim()) ||
                            TextUtils.isEmpty(cardNumberEdit.getText().toString().trim()) ||
                            TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                        ToastHelper.showShortToast(AppUtils.getString(R.string.recharge_info_erro));
                        return;
                    }

                    JSONObject data = new JSONObject();
                    try {
                        data.put("dollar", Integer.parseInt(amountText));
                        data.put("name", nameEdit.getText().toString().trim());
                        data.put("idNo", cardNumberEdit.getText().toString().trim());
                        // Converts the 0-based spinner position to a 1-based type, so the first
                        // item sends 1.
                        data.put("idNoType", cardCategoryIndex + 1);
                        data.put("accountNo", accountEdit.getText().toString().trim());
                        // Fixed at 2; the pay-category spinner selection is not read here.
                        data.put("accountNoType", 2);
                        data.put("bankName", bankNameEdit.getText().toString().trim());
                        data.put("bankAddress", bankAddressEdit.getText().toString().trim());
                        data.put("swiftCode", swiftEdit.getText().toString().trim());
                    } catch (JSONException e) {
                        // Any JSONException becomes an unchecked exception instead of sending a
                        // partial request.
                        throw new RuntimeException(e);
                    }

                    // The loading indicator is shown before the request; the callback receives
                    // this activity.
                    showLoading();
                    ApiClient apiClient = new ApiClient();
                    apiClient.requestInterface(data, 7020, new WithdrawDetailCallback(this));

                }
                break;
            case R.id.rules:
            case R.id.tv_rules:
                // No dialog is shown while rulesText is null or empty.
                if (!TextUtils.isEmpty(rulesText)) {
                    new AlertDialog.Builder(this)
                            .setTitle("Tips")
                            .setMessage(rulesText)
                            .setNegativeButton(AppUtils.getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create().show();
                }
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Withdrawal");
        initBackButton();//显示返回按钮
        diamondsText = findViewById(R.id.diamonds);
        amountEdit = findViewById(R.id.et_amount);
        amountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit));
        nameEdit = findViewById(R.id.et_name);
        cardNumberEdit = findViewById(R.id.et_card_number);
        accountEdit = findViewById(R.id.et_cash_account);
        TextView tv_symbol = findViewById(R.id.tv_symbol);
        TextView tv_my = findViewById(R.id.tv_my);
        cardCategorySpinner = findViewById(R.id.cs_card_cate);
        payCategorySpinner = findViewById(R.id.cs_pay_cate);
        confirmView = findViewById(R.id.confirm);
        LinearLayout ll_content = findViewById(R.id.ll_content);
        TextView tv_open = findViewById(R.id.tv_open);
        LinearLayout ll_bank_detail = findViewById(R.id.ll_bank_detail);
        bankNameEdit = findViewById(R.id.et_bank_name);
        bankAddressEdit = findViewById(R.id.et_bank_address);
        swiftEdit = findViewById(R.id.et_bank_swift);
        rulesView = findViewById(R.id.rules);
        tvRulesView = findViewById(R.id.tv_rules);
        TextView tv_excharge_count = findViewById(R.id.tv_excharge_count);

        //跳出dialog
        rulesView.setOnClickListener(this);
        //说明
        tvRulesView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        //选择持卡人类型
        cardCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored for idNoType when the form is submitted.
                cardCategoryIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the pay-category spinner at its first item; its later selections are ignored.
        payCategorySpinner.setSelection(0);
        payCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void initListener() {
        // The info request sends an empty JSON body.
        JSONObject data = new JSONObject();
        showLoading();
        ApiClient apiClient = new ApiClient();
        apiClient.requestInterface(data, 7019, new WithdrawDetailInfoCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }
}
