/*
 * Shows a user's invite info and the first page of invited users on an InviteCallback view, and
 * shares the invite link. loadData registers this presenter as the share listener, then calls
 * loadIncome (request 3022). loadIncome stores the invite URL and chains loadCommissionList
 * (request 3007) whether it succeeds or fails. share only does anything once a non-empty URL has
 * been stored. Share outcomes appear as toasts.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.InviteBean;
import com.gartevia.show.bean.InviteListBean;

import app.mvp.MvpPresenter;
import app.view.InviteCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitePresenter implements MvpPresenter, ShareHelper.ShareListener {

    private InviteCallback view;

    private ApiClient okNetWork;
    private String shareH5;

    public InvitePresenter() {
        okNetWork = new ApiClient();
    }

    private void loadIncome() {

        okNetWork.requestInterface(null, 3022, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Gson gson = new Gson();
                InviteBean bean = gson.fromJson(object.toString(), InviteBean.class);
                // Stored even when the view is detached, so a later share call can still use it.
                shareH5 = bean.getInviteUrl();

                if (view != null) {
                    view.onInviteReceived(bean);
                }
                loadCommissionList();
            }

            @Override
            public void onError(int code, String msg) {
                // The list is still requested when the income call fails, so the view receives
                // onInviteCleared either way.
                loadCommissionList();
            }
        });
    }

    private void loadCommissionList() {
        JSONObject object = new JSONObject();
        try {
            // Always the first page, limited to three invited users.
            object.put("pageNum", 1);
            object.put("pageSize", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 3007, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onInviteCleared();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) {
                    return;
                }

                Gson gson = new Gson();
                String guardListStr = object.optString("inviteUserList");

                ArrayList<InviteListBean> list = gson.fromJson(guardListStr,
                        new TypeToken<List<InviteListBean>>() {
                        }.getType());
                view.onInviteListLoaded(list);
                // Called after the list is delivered, and also from onError, so the view gets one
                // end-of-load signal per request.
                view.onInviteCleared();
            }
        });
    }

    @Override
    public void attachView(Object view) {
        this.attachView((InviteCallback) view);
    }

    public void attachView(InviteCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadData(Activity activity) {
        ShareHelper.getInstance().initShare(activity, this);

        loadIncome();
    }

    /**
     * Does nothing until loadIncome has returned a non-empty invite URL.
     */
    public void share() {
        if (!TextUtils.isEmpty(shareH5)) {
            ShareHelper.getInstance().shareLink(shareH5);
        }
    }

    /**
     * These ShareListener callbacks receive the share outcome registered in loadData and turn it
     * into a short toast.
     */
    @Override
    public void OnSuccess(Sharer.Result result) {
        view.showToast("Share Success");
    }

    @Override
    public void onCancel() {
        view.showToast("Share Cancel");
    }

    @Override
    public void onError(FacebookException e) {
        view.showToast("Share Fail");
    }

}
