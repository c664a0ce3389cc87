/*
 * Handles the broadcast sent when a push notification is tapped. The JSON in the data extra is
 * parsed into a FloatingPush, and for handle type 3 the app opens LiveVideoPageActivity on the
 * anchor's stream.
 */
package com.gartevia.show.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gartevia.show.bean.FloatingPush;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PushNotificationReceiver extends BroadcastReceiver {

    /**
     * Only handleType 3 is acted on; any other type builds the intent but never starts it.
     * NEW_TASK is required because the context comes from a receiver, not an activity.
     */
    public final void handlePush(FloatingPush push, Context context) {
        Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        //跳转到主播的直播页
        if(push.getHandleType() == 3){
            intent.setClass(context, LiveVideoPageActivity.class);
            // The page expects a list, so a single-entry list is built: a type 1 LiveList2Bean for
            // the anchor, serialised with Gson and opened at position 0, page 1, with isLoad
            // false.
            LiveList2Bean bean = new LiveList2Bean();
            bean.setType(1);
            bean.setUserId(push.getAnchorId());
            List<LiveList2Bean> list=new ArrayList<>();
            list.add(bean);
            intent.putExtra("data", new Gson().toJson(list));
            intent.putExtra("position", 0);
            intent.putExtra("page", 1);
            intent.putExtra("isLoad", false);
            // Any LiveVideoPageActivity already open is closed first, so only the newly started
            // one remains.
            ActivityStack.getInstance().closeActivity(LiveVideoPageActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushJson = intent.getStringExtra("data");
        // Missing or empty data is dropped; any parse or launch failure below is caught and only
        // printed.
        if(TextUtils.isEmpty(pushJson)) return;
        try {
            JSONObject jsonObject = new JSONObject(pushJson);
            FloatingPush push=JSON.parseObject(jsonObject.toString(),FloatingPush.class) ;
            handlePush(push, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
