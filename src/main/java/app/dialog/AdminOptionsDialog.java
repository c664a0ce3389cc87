/*
 * Moderation options for one user in a live room, shown at the bottom through PositionedDialog.
 * applyLayout forces the kick-out and manager rows visible only when canManage is true, labels the
 * mute and admin buttons from muteStatus and adminStatus, and attaches click listeners that each
 * hold this dialog as owner. sendAdminAction posts a JSON request with the action, anchorId, the
 * given userId and lvbGroupType. On success it passes a mapped code to the AdminActionListener.
 * The listeners read the public fields when clicked, so the constructor must set them first.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevia.show.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ToastHelper;

public class AdminOptionsDialog extends PositionedDialog {
    public int anchorId;
    public int muteStatus = 0; //1禁言，有此状态时，显示解除禁言
    public int adminStatus = 0; //1是一管理员，有此状态时，显示取消管理
    public AdminActionListener listener;
    public int userId;
    public boolean canManage;  //true-房主、房间管理，false-观众
    public int lvbGroupType;

    public AdminOptionsDialog(@NonNull Context context, int userId, int anchorId, boolean canManage,
                              int adminStatus, int muteStatus, int lvbGroupType, AdminActionListener listener) {
        super(context, R.layout.dialog_lvb_black, Gravity.BOTTOM,1f);

        this.userId = userId;
        this.canManage = canManage;
        this.anchorId = anchorId;
        this.adminStatus = adminStatus;
        this.muteStatus = muteStatus;
        this.listener = listener;
        this.lvbGroupType = lvbGroupType;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // Without canManage, the kick-out and manager rows keep whatever visibility the layout
        // gives them.
        if (canManage) {
            findViewById(R.id.lin_kitOut).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_set_manager).setVisibility(View.VISIBLE);
        }

        TextView silence = (TextView) findViewById(R.id.tv_silence);
        // Only the value 1 changes this text; any other value keeps the layout's default mute
        // label.
        if (muteStatus == 1) {
            silence.setText("Revoke the mute");
        }
        TextView setAdmin = findViewById(R.id.tv_set_manager);
        if (adminStatus == 1) {
            setAdmin.setText("Remove administrator");
        }else {
            setAdmin.setText("Set as administrator");
        }

        // Each listener reads this dialog's fields when clicked, not when it is attached, so later
        // field changes affect the next click.
        findViewById(R.id.tv_silence).setOnClickListener(new DismissAdminClick(this));
        findViewById(R.id.tv_kick_out).setOnClickListener(new OptionClickListener(this));
        findViewById(R.id.tv_set_manager).setOnClickListener(new ToggleActionClickListener(this));
        findViewById(R.id.cancelUpdate).setOnClickListener(new DismissAdminDialogClick(this));
    }

    public void sendAdminAction(final int action, int userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("anchorId", anchorId);
            object.put("userId", userId);
            object.put("lvbGroupType", lvbGroupType);

            new ApiClient().requestInterface(object, 6018, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    ToastHelper.showShortToast("Success");
                    if (listener == null)
                        return;
                    else {
                        // Actions 2 and 4 both report 1 and action 3 reports 3. Any other action
                        // shows the toast without notifying.
                        if (action == 2 || action == 4) {
                            listener.onAction(1);
                        }else if (action == 3) {
                            listener.onAction(3);
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the result codes: 1 after actions 2 or 4, 3 after action 3, and 2 from
     * AdminActionCallback.
     */
    public interface AdminActionListener {
        void onAction(int action);
    }

}
