/*
 * Fetches an anchor's guard list and buys a guard for a user, reporting progress and results to an
 * attached GuardListCallback view. attachView must come before loadGuardTime or openGuard, because
 * both call view.showLoading without a null check. Each ApiClient callback dismisses the loading
 * state, or returns early if detachView has already cleared the view. A successful purchase sends
 * a V2TIM text message with a custom payload to the user, saves the user id and updates the cached
 * gold balance. Error code -7001 instead opens a recharge dialog.
 */
package com.gartevia.show.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GuardList;

import app.mvp.MvpPresenter;
import app.view.GuardListCallback;
import app.dialog.RechargeDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.SpUtil;
import app.im.ImMessageUtils;
import app.common.helper.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardPresenter implements MvpPresenter {

    private GuardListCallback view;

    private ApiClient okNetWork;

    public GuardPresenter() {
        okNetWork = new ApiClient();
    }

    /**
     * Sends anchorId under request code 8029. The decoded guard list and the raw guardInfo string
     * go to the view together.
     */
    public void loadGuardTime(int anchorId) {
        view.showLoading();
        JSONObject itemObject = new JSONObject();
        try {
            itemObject.put("anchorId", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(itemObject, 8029, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The response can arrive after detachView, and this check skips every UI call
                // once the view is gone.
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                String guardListStr = object.optString("guardList");
                Gson gson = new Gson();
                // guardList comes back as a JSON string, not an array. The TypeToken gives Gson
                // the full generic type, which the erased List class alone cannot give.
                List<GuardList.Guard> guardList = gson.fromJson(guardListStr, new TypeToken<List<GuardList.Guard>>() {
                }.getType());
                String guardInfo = object.optString("guardInfo");
                view.onGuardListLoaded(guardList, guardInfo);
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
            }
        });
    }

    /**
     * Posts the recipient, guard id, item gold and a fixed type 15 under request code 7001. The
     * parameters are final so the anonymous callback can capture them.
     */
    public void openGuard(final GuardList.Guard guard, final int userId,
                          final String imGroupId, final String imGroupName, final Activity activity) {
        view.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("userIdTo", userId);
            object.put("guardId", guard.getGuardId());
            object.put("gold", guard.getItemGold());
            object.put("type", 15);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 7001, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showToast(view.getViewContext().getString(R.string.open_guard));
                // The text is built from the guard's item value, so a value of 3 gives "opened 3
                // month's guard".
                String strMsg = "opened " + guard.getItemValue() + " month's guard";
                String channelName = imGroupName;
                String channelId = imGroupId;
                V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(strMsg);
                V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
                // custom payload appended to the text message
                String customData = ImMessageUtils.buildCustomData(channelId, channelName, "", 18);
                v2TIMCustomElem.setData(customData.getBytes());
                // Appending the custom element to the text element sends the text and the payload
                // as one message.
                message.getTextElem().appendElem(v2TIMCustomElem);

                // Sent as a one-to-one message to userId: empty group id, priority 0, not
                // online-only, no offline push info and no send callback.
                V2TIMManager.getMessageManager().sendMessage(message, String.valueOf(userId), "",
                        0, false, null, null);

                SpUtil.saveUserId(String.valueOf(userId));
                try {
                    // getInt throws when userGold is missing or not numeric, and the catch then
                    // leaves the cached gold unchanged.
                    int userGold = object.getInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                // Only code -7001 opens the recharge dialog, tied to the activity passed to
                // openGuard. Other codes only dismiss loading.
                if (code == -7001) {
                    RechargeDialog dialog = RechargeDialog.getInstance(activity, true);
                    dialog.show();
                    dialog.activity = activity;
                    StringBuilder builder = new StringBuilder();
                    StringUtils.appendGoldAndSend(MyApplication.instance, builder, "", dialog);
                }
                view.dismissLoading();
            }
        });
    }

    /**
     * Casts to GuardListCallback, so passing any other type throws ClassCastException.
     */
    @Override
    public void attachView(Object view) {
        this.attachView((GuardListCallback) view);
    }

    public void attachView(GuardListCallback view) {
        this.view = view;
    }

    /**
     * After this, pending callbacks see a null view and return without touching the UI.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

}
