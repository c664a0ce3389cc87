/*
 * Dialog anchored to the bottom of the screen that collects a name, phone and email and submits
 * them. onCreate wires the save button to a click listener that holds the three inputs. submitInfo
 * shows a loading dialog, packs the values into JSON and sends request 8026 through ApiClient.
 * SaveInfoCallback receives the dialog, the loader and the submitted values.
 */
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
    /**
     * Listener for the save result; nothing in this class sets or calls it.
     */
    public ActionCallback resultListener;

    public UserInformationDialog(Context context) {
        super(context, R.layout.dialog_user_information, Gravity.BOTTOM, 1.0d);
    }

    /**
     * The loader is handed to SaveInfoCallback and is not dismissed here.
     */
    public static void submitInfo(UserInformationDialog dialog, String email, String name, String phone) {
        LoadingDialog loadingDialog = new LoadingDialog(dialog.context);
        loadingDialog.show();
        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request still goes out with the keys that were
        // put before the failure.
        try {
            params.put("realName", name);
            params.put("email", email);
            params.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(params, 8026, new SaveInfoCallback(dialog, loadingDialog, name, phone, email));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener receives the EditText views themselves, not their text.
        EditText nameInput = (EditText) this.contentView.findViewById(R.id.edit_name);
        EditText phoneInput = (EditText) this.contentView.findViewById(R.id.edit_phone);
        EditText emailInput = (EditText) this.contentView.findViewById(R.id.edit_email);
        this.contentView.findViewById(R.id.btu_save).setOnClickListener(new SaveInfoClickListener(this, emailInput, nameInput, phoneInput));
        // A touch outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }
}
