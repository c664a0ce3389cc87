/*
 * Receives Firebase Cloud Messaging callbacks and does two things. A message that carries both a
 * data map and a notification part becomes a local system notification. A refreshed registration
 * token is uploaded when it differs from the one stored in SpUtil under fcm_token. Tapping the
 * notification sends a broadcast with action action_push, whose data extra holds the message's
 * data map as a JSON string; PushNotificationReceiver reads that same extra.
 */
package com.gartevia.show.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.net.ApiClient;
import app.push.firebase.FcmTokenSaveCallback;
import app.util.SpUtil;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartevia.show.R;
import com.gartevia.show.bean.FloatingPush;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessageService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessage";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(TAG,"From: " + message.getFrom());
        //推送的数据
        Map<String, String> messageData = message.getData();
        // A message with an empty data map is ignored entirely, even if it also has a notification
        // part.
        if (messageData.size() > 0) {
            JSONObject jsonObject = new JSONObject(messageData);
            Log.e(TAG,"Message data payload: " + message.getData());
            // The parsed bean is used only as a null check; the JSON string, not the bean, is what
            // travels on into the notification.
            FloatingPush msg=JSON.parseObject(jsonObject.toString(), FloatingPush.class) ;
            if (msg == null){
                return;
            }
            // A notification is posted only when a notification section is present, so a data-only
            // message produces no visible output.
            if (message.getNotification() != null){
                Log.e(TAG,"Message Notification Body: " + message.getNotification().getBody());
                String title=message.getNotification().getTitle();
                String content=message.getNotification().getBody();
                startNotification(title, content, jsonObject.toString());
            }
        }
    }
    @Override
    public void onNewToken(String token) {
        Log.e(TAG,"onNewToken = "+token);
        // The stored token is the last value kept under fcm_token, and a new token is compared
        // against it.
        String fcmToken=(String)SpUtil.getValue("fcm_token","");
        Log.e(TAG,"lastToken = "+fcmToken);
        // An unchanged token returns early, so no request is sent.
        if (fcmToken.equals(token)){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("registrationToken",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is sent with request code 2025 through ApiClient, and FcmTokenSaveCallback is
        // handed this service and the new token.
        new ApiClient().requestInterface(jsonObject, 2025,new FcmTokenSaveCallback(MyFirebaseMessageService.this,token));
    }
    /**
     * Posts with notification id 0 every time, so a new push replaces the previous notification
     * instead of stacking beside it.
     */
    private void startNotification(String title,String content,String data){
        Intent intent = new Intent("action_push");
        intent.setClass(this, PushNotificationReceiver.class);
        intent.putExtra("data", data);
        PendingIntent pendingIntent;
        // Android 12 (S) and later require a PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is used there; older releases get FLAG_ONE_SHOT, which lets the intent be
        // sent only once. FLAG_UPDATE_CURRENT puts this push's data into the PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this,0,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getBroadcast(this,0,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // An empty or null title falls back to the app name. This channel id must match the id of
        // the channel created below, or the notification is not shown on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "garteVia_notification_id")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(sound);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every call; creating a channel with an id that already exists
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel，只在Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel("garteVia_notification_id", "app_notification_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, mBuilder.build());
    }

}
