package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.widget.LoadingDialog;

import com.gartevia.show.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInformationDialog extends PositionedDialog {
    public ActionCallback resultListener;

    public UserInformationDialog(Context context) {
        super(context, R.layout.dialog_user_information, Gravity.BOTTOM, 1.0d);
    }

    public static void submitInfo(UserInformationDialog infoDialog2, String email, String name, String phone) {
        LoadingDialog loadingDialog = new LoadingDialog(infoDialog2.context);
        loadingDialog.show();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("realName", name);
            jSONObject.put("email", email);
            jSONObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jSONObject, 8026, new SaveInfoCallback(infoDialog2, loadingDialog, name, phone, email));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText editText = (EditText) this.contentView.findViewById(R.id.edit_name);
        EditText editText2 = (EditText) this.contentView.findViewById(R.id.edit_phone);
        EditText editText3 = (EditText) this.contentView.findViewById(R.id.edit_email);
        this.contentView.findViewById(R.id.btu_save).setOnClickListener(new SaveInfoClickListener(this, editText3, editText, editText2));
        setCanceledOnTouchOutside(true);
    }
}
