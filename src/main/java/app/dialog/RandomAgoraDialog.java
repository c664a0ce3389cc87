/*
 * Centered dialog that, when laid out, requests the first page of 10 users for UserListCallback
 * and offers a random-match button. The five avatar image views are public fields looked up right
 * after the request is issued. The button dismisses the dialog and opens MatchActivity.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.MatchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.util.DebugLog;

public class RandomAgoraDialog extends PositionedDialog {
    public ImageView avatarView1;
    public ImageView avatarView2;
    public ImageView avatarView3;
    public ImageView avatarView4;
    public ImageView avatarView5;

    public RandomAgoraDialog(final Context context) {
        super(context, R.layout.dialog_random_agora, Gravity.CENTER);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        setCanceledOnTouchOutside(true);
        DebugLog.log("开始请求热门数据");
        try {
            // Every put and the request share one try block, so a JSONException skips the request
            // entirely and only prints the stack trace.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            int interfaceType = 6302;
            // Interface 6302 is used unless the init data's versionVerify equals 1, which switches
            // the request to 10003.
            if (MyApplication.instance.getInitBean().getVersion().getVersionVerify() == 1) {
                interfaceType = 10003;
            }
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, interfaceType, new UserListCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        avatarView1 = (ImageView) findViewById(R.id.iv1);
        avatarView2 = (ImageView) findViewById(R.id.iv2);
        avatarView3 = (ImageView) findViewById(R.id.iv3);
        avatarView4 = (ImageView) findViewById(R.id.iv4);
        avatarView5 = (ImageView) findViewById(R.id.iv5);

        findViewById(R.id.btu_randomMatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before MatchActivity is started with the dialog's context.
                dismiss();
                MatchActivity.start(context);
            }
        });
    }

}
