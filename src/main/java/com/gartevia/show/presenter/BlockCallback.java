/*
 * Handles the server reply to the block request sent by ChatPresenter.block and, on success, adds
 * the same user to the IM friendship blacklist. The presenter, context and the peer's id, avatar
 * and nickname are kept in final fields so that BlockResultCallback can read them when the IM call
 * finishes. Each view call is skipped while presenter.view is null.
 */
package com.gartevia.show.presenter;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.R;

import app.net.ApiCallback;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class BlockCallback implements ApiCallback {
     public final String userId;

     public final Context context;
     public final String nick;
     public final ChatPresenter presenter;
     public final String headUrl;

    public BlockCallback(ChatPresenter chatPresenter, String userId, Context context, String headUrl, String nick) {
        this.presenter = chatPresenter;
        this.userId = userId;
        this.context = context;
        this.headUrl = headUrl;
        this.nick = nick;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ArrayList<String> blockList = new ArrayList<>();
        blockList.add(userId);
        if (presenter.view != null) {
            presenter.view.showToast(context.getString(R.string.blocked_user));
        }
        // The local key is removed before the IM call starts, so it is gone even if addToBlackList
        // later fails.
        AppUtils.removeUserKey(userId);
        V2TIMManager.getFriendshipManager().addToBlackList(blockList, new BlockResultCallback(this));
    }

    @Override
    public void onError(int code, String msg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showLoading();
    }
}
