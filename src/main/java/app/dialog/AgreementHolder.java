/*
 * Centered privacy consent dialog. onCreate joins seven string resources into one text, makes
 * three segments clickable with UserAgreementSpan, PrivacyPolicySpan and DataSafetySpan, and wires the agree button to
 * PrivacyAgreeClickListener. That listener reads activity and listener from this dialog. The back
 * key does not close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class AgreementHolder extends PositionedDialog {
    public Context activity;


    public AgreementHolder(Context context) {
        super(context, R.layout.dialog_privacy, Gravity.CENTER);
        activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView agree = findViewById(R.id.tv_agree);
        TextView content = findViewById(R.id.tv_content3);
        String text1 = activity.getResources().getString(R.string.agreements);
        String text2 = activity.getResources().getString(R.string.user_agreements);
        String text3 = activity.getResources().getString(R.string.and);
        String text4 = activity.getResources().getString(R.string.privacy_policies);
        String text5 = activity.getResources().getString(R.string.and);
        String text6 = activity.getResources().getString(R.string.data_safety);
        String text7 = activity.getResources().getString(R.string.agreement_ned);

        // Start of the third link: the combined length of the first five pieces. Example: lengths
        // 4, 6, 1, 5 and 1 give an index1 of 17, so the third span runs from 17 to 17 plus text6's
        // length.
        int index1 = text1.length() + text2.length() + text3.length() + text4.length() + text5.length();
        String text = text1 + text2 + text3 + text4 + text5 + text6 + text7;

        SpannableString spannableString = new SpannableString(text); // 将字符串转换为可设置 Span 的文本
        UserAgreementSpan clickableSpan1 = new UserAgreementSpan(this); // 定义三个可点击文本的ClickableSpan对象
        PrivacyPolicySpan clickableSpan2 = new PrivacyPolicySpan(this);
        DataSafetySpan clickableSpan3 = new DataSafetySpan(this);
        // The first two spans cover exactly text2 and text4, using offsets computed from the
        // preceding lengths. The connecting text3 and text5 stay plain, and every span is set with
        // flags 0.
        spannableString.setSpan(clickableSpan1, text1.length(), text1.length() + text2.length(), 0); // 设置可点击的部分
        spannableString.setSpan(clickableSpan2, text1.length() + text2.length() + text3.length(), text1.length() + text2.length() + text3.length() + text4.length(), 0); // 设置可点击的部分
        spannableString.setSpan(clickableSpan3, index1, index1 + text6.length(), 0); // 设置可点击的部分

        // Without LinkMovementMethod the TextView would not pass touches to the clickable spans.
        content.setMovementMethod(LinkMovementMethod.getInstance()); // 启用TextView的链接跳转功能
        content.setText(spannableString, TextView.BufferType.SPANNABLE); // 在TextView中设置已编辑的文本内容

        agree.setOnClickListener(new PrivacyAgreeClickListener(this));
    }

    /**
     * Left empty so the back key cannot close the dialog before the user agrees.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Set by the caller. PrivacyAgreeClickListener casts it to StartActivityCallback when it is
     * not null.
     */
    public AgreementCallback listener;

    /**
     * Declares no methods and serves only as the type of listener.
     */
    public interface AgreementCallback {
    }

}
