/*
 * Coordinates a host waiting to be matched into a video call and loads dashboard statistics.
 * openWait leads to startWait, which confirms the channel, shows the waiting state and registers
 * this presenter as the listener of MatchMessageManager. When matchSuccess gets a match whose
 * anchorIds contain the current user, a chain runs in order. cancelWait ends the wait using the
 * stored matchId, sendMatch replies to the caller, and sendVideo opens AgoraVideoActivity after
 * closing LiveWaitActivity. loadData sends four independent requests, and their replies reach the
 * view's statistics callbacks in whatever order they arrive.
 */
package com.gartevia.show.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.LiveStatisticsBean;
import com.gartevia.show.bean.LiveWaitListBean;
import com.gartevia.show.bean.PartyRoomStatisticsBean;
import com.gartevia.show.bean.UnionBean;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.girl.LiveWaitActivity;

import app.mvp.MvpPresenter;
import app.view.StatisticsCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.MatchListener;
import app.zego.MatchMessageManager;
import app.zego.AgoraManager;
import app.util.CallTimer;
import app.util.LiveUiUtil;
import app.util.ActivityStack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GirlLivePresenter implements MvpPresenter, MatchListener {
    private StatisticsCallback view;
    private ApiClient okNetWork;
    private ArrayList<LiveWaitListBean> list;
    private String shareH5 = "";
    /**
     * Set from the openWait reply (0 if the field is missing) and later sent by cancelWait to end
     * the wait.
     */
    private int matchId;
    /**
     * Stays null until startWait succeeds; matchSuccess releases it only when it is non-null.
     */
    private MatchMessageManager manager;


    public GirlLivePresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        attachView((StatisticsCallback) view);
    }

    public void attachView(StatisticsCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (manager != null && manager.listener == this) {
            manager.listener = null;
        }
        this.view = null;
    }

    public void openWait() {
        view.showLoading();
        // A null body is passed. The token and channel id are read from the reply's lvbInfo
        // object, and both feed startWait.
        okNetWork.requestInterface(null, 6201, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                String token = object.optJSONObject("lvbInfo").optString("agoraToken");
                String channelId = object.optJSONObject("lvbInfo").optString("channelId");
                startWait(token, channelId);
                matchId = object.optInt("matchId", 0);
            }
        });
    }

    /**
     * The channel id is sent with command 6204. Only on success does the view get the token, the
     * channel and matchId, and only then does this presenter become the match listener.
     */
    private void startWait(final String token, final String channelId) {
        view.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("channelId", channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 6204, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                view.dismissLoading();
                view.onUnionActionResult(token, channelId, matchId);
                manager = MatchMessageManager.getInstance();
                // The public listener field is assigned directly, replacing any listener set
                // before.
                manager.listener = GirlLivePresenter.this;
            }
        });
    }


    /**
     * The caller's id, avatar and nick are carried unchanged through sendMatch into sendVideo.
     * Loading stays visible along the success path until sendVideo hides it.
     */
    public void cancelWait(final int userId, final String headUrl, final String usernick) {
        JSONObject object = new JSONObject();
        try {
            object.put("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        okNetWork.requestInterface(object, 6202, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The call timer is stopped before the reply to the caller is sent.
                CallTimer.getInstance().stop();
                sendMatch(userId, headUrl, usernick);
            }
        });
    }

    private void sendMatch(final int userId, final String headUrl, final String headNick) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            // Replies with 1 to the matched user. A failed reply reports the error, hides loading
            // and ends the chain without starting the call.
            object.put("reply", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 6050, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                sendVideo(userId, headUrl, headNick);
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.showError(code, msg);
                view.dismissLoading();
            }
        });
    }

    public void loadData() {
        // The four requests do not depend on each other, and no order is kept among their
        // callbacks.
        loadBanner();
        loadAgentInfo();
        loadLiveStatistics();
        loadPartyRoomStatistics();
    }

    private void loadBanner() {
        okNetWork.requestInterface(null, 2030, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.onStatsCleared();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The "winImg" string (empty when missing) is handed to onStatsError on success; a
                // failure calls onStatsCleared.
                if (view == null) return;
                view.onStatsError(object.optString("winImg"));
            }
        });
    }

    public void loadAgentInfo() {
        okNetWork.requestInterface(null, 6152, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.onStatsCleared();
            }

            @Override
            public void onSuccess(JSONObject object) {
                Gson gson = new Gson();
                // The reply is parsed before the null check on view, so parsing runs even after
                // detach.
                UnionBean agentBean = gson.fromJson(object.toString(), UnionBean.class);
                if (view == null) return;
                view.onUnionLoaded(agentBean);
                view.onStatsCleared();

            }
        });
    }

    public void loadLiveStatistics() {
        try {
            JSONObject object = new JSONObject();
            object.put("statisticsType", 2);
            // A fresh ApiClient is used rather than okNetWork. statisticsType 2 is sent with
            // command 6105.
            new ApiClient().requestInterface(object, 6105, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view == null) return;
                    view.onStatsCleared();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    if (view == null) return;
                    String data = object.optString("statisticsList");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<LiveStatisticsBean>>() {
                    }.getType();
                    List<LiveStatisticsBean> statisticsBeans = gson.fromJson(data, type);
                    // Only the first three entries are kept. For example, five entries become
                    // subList(0, 3), a view of three items backed by the parsed list, while two
                    // entries pass through whole.
                    if (statisticsBeans.size() >= 3) {
                        statisticsBeans = statisticsBeans.subList(0, 3);
                    }
                    view.onLiveStatsLoaded(statisticsBeans);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void loadPartyRoomStatistics() {
        try {
            JSONObject object = new JSONObject();
            object.put("statisticsType", 2);
            // Follows the same pattern as loadLiveStatistics with command 6125. After delivering
            // the list it also calls onStatsCleared.
            new ApiClient().requestInterface(object, 6125, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view == null) return;
                    view.onStatsCleared();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    if (view == null) return;
                    String data = object.optString("statisticsList");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PartyRoomStatisticsBean>>() {
                    }.getType();
                    List<PartyRoomStatisticsBean> statisticsBeans = gson.fromJson(data, type);
                    if (statisticsBeans.size() >= 3) {
                        statisticsBeans = statisticsBeans.subList(0, 3);
                    }
                    view.onPartyRoomStatsLoaded(statisticsBeans);
                    view.onStatsCleared();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void sendVideo(final int userId, final String headUrl, final String headNick) {
        // When LiveUiUtil reports a fast click, the method returns at once and nothing is sent.
        if (LiveUiUtil.isFastClick()) return;
        JSONObject object = new JSONObject();
        try {
            object.put("userIdTo", userId);
            object.put("type", 1);
            object.put("source", 5);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure here hides loading, but the request is still sent with whatever
            // fields were added.
            view.dismissLoading();
        }
        okNetWork.requestInterface(object, 6004, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(final JSONObject object) {
                view.dismissLoading();
                Gson gson = new Gson();
                AgoraBean agoraBean = gson.fromJson(object.toString(), AgoraBean.class);
                agoraBean.getUseCard();
                // Source 5 matches the "source" field in the request body. The screen gets the
                // caller's id, the isPayer flag and the parsed AgoraBean.
                Intent intent = new Intent(view.getViewContext(), AgoraVideoActivity.class);
                intent.putExtra("INTENT_KEY_TO_ID", userId);
                intent.putExtra("INTENT_KEY_SOURCE", 5);
                intent.putExtra("INTENT_KEY_TYPE", 3);
                intent.putExtra("INTENT_KEY_TO_HEAD_URL", headUrl);
                intent.putExtra("INTENT_KEY_TO_NICK", headNick);
                intent.putExtra("INTENT_KEY_ISPLAYER", object.optInt("isPayer"));
                intent.putExtra("INTENT_KEY_DATA", agoraBean);
                // The Agora engine is released and LiveWaitActivity closed before the call screen
                // starts from the view's activity.
                AgoraManager.getInstance().release();
                ActivityStack.getInstance().closeActivity(LiveWaitActivity.class);
                view.getViewContext().startActivity(intent);
            }
        });
    }

    @Override
    public void matchSuccess(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray("anchorIds");
            if (array == null || array.length() == 0)
                return;
            boolean isMyVideo = false;
            // Each anchor id is compared with the current user's id. The first match releases the
            // manager and stops the scan; a match meant for other anchors is ignored.
            for (int i = 0; i < array.length(); i++) {
                if (array.getInt(i) == MyApplication.instance.getUserData().getUserData().getUserId()) {
                    isMyVideo = true;
                    if (manager != null) {
                        manager.release();
                    }
                    break;
                }
            }

            if (!isMyVideo) {
                return;
            }

            // The caller's details come from the group_custom_* fields. Missing values become 0 or
            // an empty string through the opt getters.
            cancelWait(object.optInt("group_custom_userid"), object.optString("group_custom_userheadimg"), object.optString("group_custom_usernick"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
