/*
 * Shows a user card inside a live room. onCreate binds the views, routes the follow, message and
 * profile taps to this dialog's onClick, and requests the card data for the user and anchor ids.
 * The follow, chat and profile actions all depend on info and relation, which LiveInfoCallback
 * sets.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveLableInfoBean;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.message.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiClient;
import app.util.ToastHelper;
import app.util.AppUtils;

public class LiveLabelDialog extends PositionedDialog implements View.OnClickListener {
	/**
	 * Static, so each new dialog overwrites these ids; onCreate and onClick read the per-instance
	 * copies below.
	 */
	public static int userId;
	public static int anchorId;
	private final int mUserId;
	private final int mAnchorId;
	public LiveLableInfoBean info;
	/**
	 * A follow request is sent only when this equals 2; any other value makes the follow tap do
	 * nothing.
	 */
	public int relation;

	public ImageView headImage;
	public TextView nickText;
	public TextView locationText;
	public TextView helloText;
	public LinearLayout followLayout;
	public LinearLayout msgLayout;
	public LinearLayout personalLayout;
	public ImageView followIcon;
	public FollowStateListener followListener;

	public LiveLabelDialog(Context context, int userId, int anchorId) {
		super(context, R.layout.dialog_user_info, Gravity.BOTTOM, 1.0d);
		LiveLabelDialog.userId = userId;
		LiveLabelDialog.anchorId = anchorId;
		mUserId = userId;
		mAnchorId = anchorId;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_follow:
				if (relation == 2) {
					JSONObject json = new JSONObject();
					try {
						// Sends watchAction 1 for the anchor. A JSONException is printed, and the
						// request still goes out with whatever fields were put.
						json.put("watchAction", 1);
						json.put("userIdTo", mAnchorId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new ApiClient().requestInterface(json, 3000, new FollowCallback(this));
				}
				break;
			case R.id.ll_msg:
				// No chat opens until both info and its userInfo are present.
				if (info == null || info.userInfo == null) {
					return;
				}
				// A blacklisted user gets a toast instead of a chat, and the dialog stays open.
				if (AppUtils.isBlacklisted(String.valueOf(info.userInfo.userId))) {
					ToastHelper.showShortToast("You have blacklisted the user");
					return;
				}
				// Dismisses before starting the chat. It passes the peer's name, avatar, id as a
				// string, and type 1.
				dismiss();
				Intent intent = new Intent(context, ChatActivity.class);
				intent.putExtra("toName", info.userInfo.nick);
				intent.putExtra("toHeadUrl", info.userInfo.headImg);
				intent.putExtra("toId", String.valueOf(info.userInfo.userId));
				intent.putExtra("type", 1);
				context.startActivity(intent);
				break;
			case R.id.ll_personal:
				if (info == null || info.userInfo == null) {
					return;
				}
				// Unlike the chat path, the profile path leaves the dialog open and skips the
				// blacklist check.
				intent = new Intent(context, UserInfoActivity.class);
				intent.putExtra("id", String.valueOf(info.userInfo.userId));
				intent.putExtra("toName", info.userInfo.nick);
				intent.putExtra("toHeadUrl", info.userInfo.headImg);
				intent.putExtra("type", 1);
				context.startActivity(intent);
				break;
			default:
				break;
		}
	}


	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setCanceledOnTouchOutside(true);
		headImage = (ImageView) findViewById(R.id.iv_head);
		nickText = (TextView) findViewById(R.id.tv_nick);
		locationText = (TextView) findViewById(R.id.tv_location_and_userid);
		helloText = (TextView) findViewById(R.id.tv_hi);
		followLayout = (LinearLayout) findViewById(R.id.ll_follow);
		msgLayout = (LinearLayout) findViewById(R.id.ll_msg);
		personalLayout = (LinearLayout) findViewById(R.id.ll_personal);
		followIcon = (ImageView) findViewById(R.id.iv_follow);
		followLayout.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		personalLayout.setOnClickListener(this);

		JSONObject json = new JSONObject();
		try {
			json.put("userId", mUserId);
			json.put("anchorId", mAnchorId);
			json.put("lvbGroupType", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sends userId, anchorId and lvbGroupType 0, with the ids taken from this instance's fields
		// set in the constructor.
		new ApiClient().requestInterface(json, 2014, new LiveInfoCallback(this));

		findViewById(R.id.iv_lvbBlack).setOnClickListener(new UserInfoClickListener(this));
	}

	/**
	 * Set by the caller (VoiceLiveFragment); BlockUserCallback closes the card when it is set.
	 */
	public interface FollowStateListener {
		void onFollowStateChanged(boolean isFollow);
	}
}
