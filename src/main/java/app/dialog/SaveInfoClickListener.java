/*
 * Save button handler for the information dialog, with rules that depend on the auth switch type
 * from the app's init data. It reads the email, name and phone inputs as text and then submits,
 * closes or ignores the click.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.common.helper.util.StringUtils;

import com.gartevia.show.base.MyApplication;

public class SaveInfoClickListener implements View.OnClickListener {
    public final UserInformationDialog dialog;
    public final EditText emailInput;
    public final EditText nameInput;
    public final EditText phoneInput;

    public SaveInfoClickListener(UserInformationDialog dialog, EditText emailInput, EditText nameInput, EditText phoneInput) {
        this.dialog = dialog;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View view) {
        String email = StringUtils.getText(this.emailInput);
        String name = StringUtils.getText(this.nameInput);
        String phone = StringUtils.getText(this.phoneInput);
        String authSwitchType = MyApplication.instance.getInitBean().getPayParams().getPtm().getAuthSwitchType();
        // For type "1" all three fields are required. If any of them is empty, the click does
        // nothing.
        if (authSwitchType.equals("1")) {
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                return;
            }
            UserInformationDialog.submitInfo(this.dialog, email, name, phone);
        } else if (authSwitchType.equals("2")) {
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                UserInformationDialog.submitInfo(this.dialog, email, name, phone);
            }
            // This check is separate from the submit above, but the two conditions cannot both
            // hold for the same input.
            if (TextUtils.isEmpty(email) && TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                this.dialog.dismiss();
                if (this.dialog.resultListener != null) {
                    this.dialog.resultListener.onAction();
                }
            }
        }
    }
}
