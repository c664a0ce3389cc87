/*
 * Shows a bottom-anchored, full-width card for one user in a live room. applyLayout binds the
 * views, makes this dialog the click handler for follow, message, profile, manager and report, and
 * sends request 2014 with userId, anchorId and lvbGroupType, handing the result to
 * ManagerInfoCallback. Clicks then post a follow request (3000), open the profile or chat screen,
 * open admin options, or open a report dialog. Nothing in this class assigns userInfo, so the
 * profile, message and report clicks return early until it is set from outside.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.message.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.util.ToastHelper;

public class LiveUserCardDialog extends PositionedDialog implements View.OnClickListener {


    public int userId;
    public boolean isManager;
    public int anchorId;
    /**
     * Sent as watchAction in the follow request; this class never assigns it.
     */
    public int watchState;
    public int lvbManager;
    /**
     * Forbid state passed to AdminOptionsDialog and flipped between 0 and 1 by admin action 1.
     */
    public int lvbForbid = 0;

    public int lvbGroupType = 0; // 默认 0

    public LinearLayout personalLayout;
    public LinearLayout msgLayout;
    public LinearLayout followLayout;
    public ImageView managerIcon;

    public ImageView levelIcon;
    public TextView levelText;
    public ImageView headView;
    public TextView nickView;
    public TextView locationIdView;
    public TextView helloView;


    /**
     * Stays null until set from outside this class; the profile, message and report clicks check
     * it first.
     */
    public UserInfoData.UserInfoBean userInfo;

    /**
     * Sets isManager to true and leaves lvbManager at its default 0.
     */
    public LiveUserCardDialog(Context context, int userId, int anchorId) {
        super(context, R.layout.dialog_live_manager, Gravity.BOTTOM, 1.0);
        this.userId = userId;
        this.isManager = true;
        this.anchorId = anchorId;
    }

    /**
     * Sets isManager to false and keeps the caller's lvbManager, which admin action 2 later flips.
     */
    public LiveUserCardDialog(Context context, int userId, int anchorId, int lvbManager) {
        super(context, R.layout.dialog_live_manager, Gravity.BOTTOM, 1.0);
        this.userId = userId;
        this.isManager = false;
        this.lvbManager = lvbManager;
        this.anchorId = anchorId;
    }

    /**
     * Call this before applyLayout runs, since the 2014 request reads lvbGroupType there.
     */
    public void setLvbGroupType(int lvbGroupType) {
        this.lvbGroupType = lvbGroupType;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // Lets a tap outside the card cancel it.
        setCanceledOnTouchOutside(true);

        levelIcon = findViewById(R.id.iv_level);
        levelText = findViewById(R.id.tv_level);
        headView = findViewById(R.id.iv_head);
        nickView = findViewById(R.id.tv_nick);
        locationIdView = findViewById(R.id.tv_location_and_userid);
        helloView = findViewById(R.id.tv_hi);
        followLayout = findViewById(R.id.lin_follow);
        msgLayout = findViewById(R.id.ll_msg);
        personalLayout = findViewById(R.id.ll_personal);
        ImageView followView = findViewById(R.id.iv_follow);
        managerIcon = findViewById(R.id.iv_manager);

        followLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        managerIcon.setOnClickListener(this);
        findViewById(R.id.iv_lvbBlack).setOnClickListener(this);


        // A JSONException is only printed, and the request is still sent with whatever keys were
        // added.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("anchorId", anchorId);
            params.put("lvbGroupType", lvbGroupType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ManagerInfoCallback gets this dialog so it can act on the card once the response
        // arrives.
        new ApiClient().requestInterface(params, 2014, new ManagerInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Posts watchState and the target userId; FollowCallback handles the reply, and the
            // card stays open.
            case R.id.lin_follow:
                JSONObject params= new JSONObject();
                try {
                    params.put("watchAction",watchState);
                    params.put("userIdTo",userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new ApiClient().requestInterface(params, 3000, new FollowCallback(this));

                break;
            // Opens the user's profile, passing the id as a string and type 1, without dismissing
            // the card.
            case R.id.ll_personal:
                if (userInfo == null) return;
                Intent personalInfoIntent = new Intent(context, UserInfoActivity.class);
                personalInfoIntent.putExtra("id", String.valueOf(userId));
                personalInfoIntent.putExtra("toName", userInfo.getNick());
                personalInfoIntent.putExtra("toHeadUrl",userInfo.getHeadImg());
                personalInfoIntent.putExtra("type", 1);
                context.startActivity(personalInfoIntent);
                break;
            case R.id.ll_msg:
                if (userInfo == null) return;
                // A blacklisted user can't be messaged, so only a toast is shown and the card
                // stays open.
                if (AppUtils.isBlacklisted(String.valueOf(userId))) {
                    ToastHelper.showShortToast("You have blacklisted the user");
                    return;
                }
                // The card is dismissed before the chat screen starts.
                dismiss();
                Intent msgIntent = new Intent(context, ChatActivity.class);
                msgIntent.putExtra("toName", userInfo.getNick());
                msgIntent.putExtra("toHeadUrl",userInfo.getHeadImg());
                msgIntent.putExtra("toId", String.valueOf(userId));
                msgIntent.putExtra("type", 1);
                context.startActivity(msgIntent);
                break;
            case R.id.iv_manager:
                // Passes the current isManager, lvbManager and lvbForbid values, so the options
                // dialog sees any flips made by earlier actions.
                final AdminOptionsDialog adminOptionsDialog = new AdminOptionsDialog(context, userId, anchorId, isManager, lvbManager, lvbForbid, lvbGroupType, new AdminOptionsDialog.AdminActionListener() {
                    @Override
                    public void onAction(int action) {
                        // Action 1 flips lvbForbid and action 2 flips lvbManager, for example
                        // lvbManager 0 becomes 1 and the next opening passes 1; any other action
                        // closes this card.
                        if (action == 1) { // forbid
                            lvbForbid = lvbForbid == 1 ? 0 : 1;
                        } else if (action == 2) { // up admin
                            lvbManager = lvbManager == 1 ? 0 : 1;
                        } else {
                            dismiss();
                        }
                    }
                });
                adminOptionsDialog.show();
                break;
            case R.id.iv_lvbBlack:
                if(userInfo == null) return;
                // The cast requires the context to be a BaseActivity.
                ReportTypeDialog reportTypeDialog = new ReportTypeDialog((BaseActivity) context, String.valueOf(userId), userInfo.getNick(), userInfo.getHeadImg());
                reportTypeDialog.show();
                break;
            // This class never registers itself on rl_root.
            case R.id.rl_root:
                dismiss();
                break;
        }
    }
}
