/*
 * Presenter for the user-center screen that builds two settings menus, fills them from network
 * replies and pushes results to an attached UserCenterCallback. setRecycler fills upperMenuItems
 * and lowerMenuItems by the user's sex and app mode and wraps the same lists in two
 * SettingMenuAdapter instances. Later callbacks edit those lists in place and call
 * notifyDataSetChanged: loadTaskList and showHint set the hint on the first lower item, loadUser
 * may append an invitation entry, and updateUnread sets the count on the messages entry. Call
 * setRecycler before these methods, or their adapter updates are skipped. uploadHeadPic chains
 * image compression, a file upload and a profile update request.
 */
package com.gartevia.show.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.GuardListBean;
import com.gartevia.show.bean.SettingBean;
import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.bean.UserCenterBean;
import com.gartevia.show.ui.girl.GirlMainActivity;

import app.mvp.MvpPresenter;
import app.view.UserCenterCallback;
import app.im.ConversationManager;
import app.im.ImManager;
import app.im.listener.ConversationCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.invite.ui.SettingMenuAdapter;
import app.util.SpUtil;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserPresenter implements MvpPresenter, ConversationManager.UnreadListener {
    private UserCenterCallback view;
    /**
     * Entries for the upper menu; setRecycler appends to it and never clears it, so a second call
     * shows every entry twice.
     */
    private ArrayList<SettingBean> upperMenuItems = new ArrayList<>();
    /**
     * Entries for the lower menu; index 0 carries the task hint, and loadUser may append to it
     * after it is shown.
     */
    private ArrayList<SettingBean> lowerMenuItems = new ArrayList<>();


    /**
     * Both adapters are null until setRecycler runs, so every later method checks them before
     * notifying.
     */
    private SettingMenuAdapter upperMenuAdapter;
    private SettingMenuAdapter lowerMenuAdapter;
    /**
     * Guards against adding the invitation code entry more than once when loadUser runs repeatedly
     * on the same presenter.
     */
    private boolean isAdd = true;

    //网络请求
    private ApiClient okNetWork = new ApiClient();

    /**
     * Generic MVP entry point; a view that is not a UserCenterCallback makes the cast throw
     * ClassCastException.
     */
    @Override
    public void attachView(Object view) {
        attachView((UserCenterCallback) view);
    }


    /**
     * Clearing view makes pending network callbacks return early instead of touching a detached
     * screen.
     */
    @Override
    public void detachView() {
        this.view = null;
        // Clears the unread listener only if this presenter is still the one registered, so a
        // listener set by a newer instance is kept.
        if (ConversationManager.getInstance().unreadListener == this) {
            ConversationManager.getInstance().unreadListener = null;
        }
    }

    /**
     * Sends request 6121 with guardType 2, then loads conversations and installs the IM
     * conversation listener on every path: after a success, after a failed request, and whether
     * the conversation load succeeds or fails.
     */
    public void loadMessageData() {//加载守护列表
        JSONObject queryObj = new JSONObject();
        try {
            queryObj.put("guardType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient netWork = new ApiClient();
        netWork.requestInterface(queryObj, 6121, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // 明确调用loadConversations，加载所有会话
                ConversationManager.getInstance().loadConversations(new ConversationCallback() {
                    @Override
                    public void onConversationsLoaded(List<ConversationInfo> conversations) {
                        ImManager.getInstance().setConversationListener();
                    }

                    @Override
                    public void onLoadFailed(int errorCode, String errorMsg) {
                        ImManager.getInstance().setConversationListener();
                    }
                });
            }

            @Override
            public void onSuccess(JSONObject data) {
                // optString gives an empty string when guardList is missing, and Gson then returns
                // null, so the stored guard ids are left untouched.
                List<GuardListBean> guardList = new Gson().fromJson(data.optString("guardList"), new TypeToken<List<GuardListBean>>() {
                }.getType());
                if (guardList != null) {
                    // Empties the stored guard list before calling saveGuardId for each guard's
                    // user id, so the stored ids are refilled from this reply.
                    SpUtil.putString("SAVE_GUARD_LIST", "");
                    for (int i = 0; i < guardList.size(); i++) {
                        SpUtil.saveGuardId(String.valueOf(guardList.get(i).getUserid()));
                    }

                }
                // 明确调用loadConversations，加载所有会话
                ConversationManager.getInstance().loadConversations(new ConversationCallback() {
                    @Override
                    public void onConversationsLoaded(List<ConversationInfo> conversations) {
                        ImManager.getInstance().setConversationListener();
                    }

                    @Override
                    public void onLoadFailed(int errorCode, String errorMsg) {
                        ImManager.getInstance().setConversationListener();
                    }
                });
            }
        });
    }

    /**
     * Request 2105 sets the lower menu's first hint if any daily task, or else any weekly task,
     * has isDraw equal to 1. Errors are ignored, and this method never turns the hint off.
     */
    public void loadTaskList() {
        new ApiClient().requestInterface(new JSONObject(), 2105, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }


            @Override
            public void onSuccess(JSONObject data) {
                List<TaskListBean> dayTasks = new Gson().fromJson(data.optJSONObject("dayTask").optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());
                List<TaskListBean> weekTasks = new Gson().fromJson(data.optJSONObject("weekTask").optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());
                boolean hasCompletedTask = false;
                // The loop does not stop at the first match; it only turns the flag on.
                for (TaskListBean taskListBean : dayTasks) {
                    if (taskListBean.getIsDraw() == 1) {
                        hasCompletedTask = true;
                    }
                }
                // Example: daily isDraw values 0,0 and weekly values 0,1 leave the flag false
                // here, and the weekly branch below then sets the hint.
                if (hasCompletedTask) {
                    if (lowerMenuItems != null) {
                        // Whatever entry is first receives the hint; setRecycler puts the task
                        // entry there only when it adds that entry.
                        SettingBean settingBean = lowerMenuItems.get(0);
                        settingBean.setShowHint(true);
                        lowerMenuItems.set(0, settingBean);

                    }
                    if (lowerMenuAdapter != null)
                        lowerMenuAdapter.notifyDataSetChanged();
                } else {//周任务
                    for (TaskListBean taskListBean : weekTasks) {
                        if (taskListBean.getIsDraw() == 1) {
                            hasCompletedTask = true;
                        }
                    }
                    if (hasCompletedTask) {
                        if (lowerMenuItems != null) {
                            SettingBean settingBean = lowerMenuItems.get(0);
                            settingBean.setShowHint(true);
                            lowerMenuItems.set(0, settingBean);

                        }
                        if (lowerMenuAdapter != null)
                            lowerMenuAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    /**
     * Request 2012, sent with no body, loads profile data. Selected fields are copied into the
     * shared user bean, the invitation entry may be added, and the bean is handed to the view.
     */
    public void loadUser() {
        //用户信息
        okNetWork.requestInterface(null, 2012, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // A missing userInfo, isShowRelationship or level key throws JSONException,
                    // which the catch below only logs, so the view is not notified.
                    String element = data.getString("userInfo");
                    Gson gson = new Gson();
                    UserCenterBean centerBeans = gson.fromJson(element, UserCenterBean.class);

                    //更新用户信息
                    MyApplication.instance.getUserDataBean().setIsVip(centerBeans.getIsVip());
                    MyApplication.instance.getUserDataBean().setGold(centerBeans.getGold());
                    MyApplication.instance.getUserDataBean().setCallTime(centerBeans.getCallTime());
                    MyApplication.instance.getUserDataBean().setCardNum(centerBeans.getCardNum());
                    MyApplication.instance.getUserDataBean().setRealHead(centerBeans.getRealHead());
                    MyApplication.instance.getUserDataBean().setShowHeadUrl(centerBeans.getShowHeadUrl());
                    MyApplication.instance.getUserDataBean().setShowHead(centerBeans.getShowHead());
                    MyApplication.instance.getUserDataBean().setRealHeadUrl(centerBeans.getRealHeadUrl());
                    // isShowRelationship and level are read from the top-level reply, not from
                    // userInfo.
                    int isShowRelationship = data.getInt("isShowRelationship");
                    MyApplication.instance.getUserData().setLevel(data.getInt("level"));
                    // The shared user data is already updated at this point, so these early
                    // returns skip only the menu and view updates.
                    if (lowerMenuItems == null) {
                        return;
                    }
                    if (view == null) return;

                    // Only for sex 1 with isShowRelationship equal to 1, and only once per
                    // presenter because isAdd is cleared.
                    if (MyApplication.instance.getUserDataBean().getSex() == 1 && isShowRelationship == 1 && isAdd) {
                        isAdd = false;
                        lowerMenuItems.add(new SettingBean("lnvitation Code", R.drawable.invitation_code, 14));
                    }
                    if (lowerMenuAdapter != null)
                        lowerMenuAdapter.notifyDataSetChanged();
                    view.onUserCenterLoaded(centerBeans);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Appends the menu entries in display order and binds each RecyclerView to an adapter holding
     * the same list object, so later edits to the lists show up after a notify. The third
     * SettingBean argument is the entry id; updateUnread looks up id 19.
     */
    public void setRecycler(RecyclerView upperMenu, RecyclerView lowerMenu, Context context) {
        // For sex 1 the upper menu reads top up, level, messages, vip, Block, guard; for other
        // users it has only level and Block.
        if (MyApplication.instance.getUserDataBean().getSex() == 1)
            upperMenuItems.add(new SettingBean(context.getString(R.string.top_up), R.drawable.wallet, 0));
        upperMenuItems.add(new SettingBean(AppUtils.getString(R.string.user_level), R.drawable.setting_level, 18));

        if (MyApplication.instance.getUserDataBean().getSex() == 1) {
            // The messages entry starts with its hint on and a count of 0; updateUnread later
            // replaces the count.
            SettingBean messages = new SettingBean(AppUtils.getString(R.string.messages), R.drawable.user_message, 19);
            messages.setShowHint(true);
            messages.setMessageNum(0);
            upperMenuItems.add(messages);
        }


        if (MyApplication.instance.getUserDataBean().getSex() == 1)
            upperMenuItems.add(new SettingBean(context.getString(R.string.vip), R.drawable.vip, 1));


        upperMenuItems.add(new SettingBean("Block", R.drawable.block, 9));


        if (MyApplication.instance.getUserDataBean().getSex() == 1)
            upperMenuItems.add(new SettingBean(AppUtils.getString(R.string.guard), R.drawable.setting_guard, 10));

        // The task entry is always added for sex 1. Other users get it only when isShowTask is 1
        // and GirlMainActivity.taskCompleted is false, which moves a different entry to index 0
        // for them.
        if (MyApplication.instance.getUserDataBean().getSex() == 1) {
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.task), R.drawable.task, 2));
        } else if (MyApplication.instance.getUserData().getIsShowTask() == 1 && !GirlMainActivity.taskCompleted) {
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.task), R.drawable.task, 2));
        }

        // In app mode 1 the agreement, privacy and data-safety entries are added right after the
        // task position.
        if (StringUtils.getAppMode(MyApplication.instance) == 1) {
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.user_agreements), R.drawable.set, 11));
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.privacy_policies), R.drawable.set, 12));
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.data_safety), R.drawable.set, 13));
        }

        lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.feedback), R.drawable.feedback, 3));
        if (MyApplication.instance.getUserDataBean().getSex() == 0) {
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.new_guide), R.drawable.guide, 4));
        }

        lowerMenuItems.add(new SettingBean("Withdrawal", R.drawable.guide, 15));

        lowerMenuItems.add(new SettingBean("Share", R.drawable.setting_share, 16));

        lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.setting), R.drawable.set, 5));


        if (MyApplication.instance.getUserDataBean().getSex() == 0)
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.chat_price), R.drawable.chat_price, 6));

        if (MyApplication.instance.getUserDataBean().getSex() == 0)
            lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.group_messages), R.drawable.user_message, 7));

        lowerMenuItems.add(new SettingBean(AppUtils.getString(R.string.invite_award), R.drawable.invitation_code, 8));


        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager cannot be
        // shared between two RecyclerViews.
        LinearLayoutManager upperLayout = new LinearLayoutManager(context);
        LinearLayoutManager lowerLayout = new LinearLayoutManager(context);
        upperMenu.setLayoutManager(upperLayout);
        lowerMenu.setLayoutManager(lowerLayout);
        upperMenuAdapter = new SettingMenuAdapter(upperMenuItems, context);
        lowerMenuAdapter = new SettingMenuAdapter(lowerMenuItems, context);
        upperMenu.setAdapter(upperMenuAdapter);
        lowerMenu.setAdapter(lowerMenuAdapter);

    }


    /**
     * Sets or clears the hint on the first lower entry and refreshes the lower adapter when it
     * exists.
     */
    public void showHint(boolean isShow) {
        if (lowerMenuItems != null) {
            SettingBean settingBean = lowerMenuItems.get(0);
            if (isShow) {
                settingBean.setShowHint(true);
            } else {
                settingBean.setShowHint(false);
            }
            lowerMenuItems.set(0, settingBean);
        }
        if (lowerMenuAdapter != null)
            lowerMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Callback from ConversationManager. It writes the unread total into the entry with id 19 and
     * returns after the first match. It does nothing before setRecycler, and nothing when no
     * messages entry exists, as for users whose sex is not 1.
     */
    @Override
    public void updateUnread(int result) {
        if (upperMenuAdapter == null) return;
        if (upperMenuAdapter.items == null) return;
        if (upperMenuAdapter.items.isEmpty()) return;
        for (int i = 0; i < upperMenuAdapter.items.size(); i++) {
            SettingBean settingBean = upperMenuAdapter.items.get(i);
            // 19 为消息条目
            if (settingBean.getId() == 19) {
                settingBean.setMessageNum(result);
                upperMenuAdapter.items.set(i, settingBean);
                upperMenuAdapter.notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * Luban compresses the picture, skipping files under 100 KB by its ignoreBy rule. The
     * resulting file goes to uploadUserHead, and the returned path and url are passed to
     * uploadImg. The loading state is shown on start and dismissed on a compression or upload
     * error.
     */
    public void uploadHeadPic(String imagePath, final Context context) {
        Luban.with(context).load(imagePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (view == null) return;
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        okNetWork.uploadUserHead(file.getAbsolutePath(), new JSONObject(), 100, new ApiCallback() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                if (view == null) return;
                                view.dismissLoading();
                            }

                            @Override
                            public void onSuccess(JSONObject data) {
                                try {
                                    // path is saved as the profile headImage on the server, and
                                    // url is kept as the displayable address.
                                    uploadImg(data.getString("path"), data.getString("url"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                            if (view == null) return;
                            view.dismissLoading();
                    }
                }).launch();
    }

    /**
     * Sends request 2008 with the uploaded path as headImage, showing loading again for this
     * second step.
     */
    private void uploadImg(final String headImage, final String headUrl) {
        if (view != null) view.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("headImage", headImage);
            okNetWork.requestInterface(object, 2008, new ApiCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view == null) return;
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject data) {
                    // The shared user bean gets the new url only when a view is still attached,
                    // because this return comes first.
                    if (view == null) return;
                    view.dismissLoading();
                    MyApplication.instance.getUserDataBean().setHeadImg(headUrl);
                    // The new head url is delivered through onUserCenterError.
                    view.onUserCenterError(headUrl);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the view and, only when the app mode is not 1 and the user's sex is 1, passes
     * updateUnread to notifyUnreadTotal and registers this presenter as the unread listener that
     * detachView later removes.
     */
    public void attachView(UserCenterCallback view) {
        this.view = view;
        if (StringUtils.getAppMode(MyApplication.instance)!=1 && MyApplication.instance.getUserDataBean().getSex()==1) {
            ConversationManager.getInstance().notifyUnreadTotal(this::updateUnread);
            ConversationManager.getInstance().unreadListener = this;
        }
    }


}
