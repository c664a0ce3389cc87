package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.BlackListBean;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.PayMethodBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.im.ImMessageUtils;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers of the app: resources, keyboard, formats, permissions, the store channel, the
 * followed users and the block list kept for the signed-in user, pay methods and files.
 */
public class AppUtils {

    // ids of the countries shown first in the country picker
    public static int[] countryIds = {1, 2, 3, 4};
    public static CountDownTimer toastTimer;

    // a cached upload token is used for this long after it was fetched
    private static final long TOKEN_VALID_MS = 60 * 60 * 1000L;
    // pay ids of the store purchases a build channel stands for: Google Play, Huawei IAP
    private static final int PAY_GOOGLE = 4;
    private static final int PAY_HUAWEI = 18;

    public interface UploadCallback {
        void onUploaded(String url, String path);
    }

    // ---- resources

    public static String getString(int resId) {
        return MyApplication.instance.getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.instance, resId);
    }

    public static int SourceColor(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.instance, resId);
    }

    /** The badge of a user level (drawable level_N), 0 when there is none. */
    public static int getLevelIcon(int level) {
        Context context = MyApplication.instance;
        return context.getResources().getIdentifier("level_" + level, "drawable", context.getPackageName());
    }

    /** The name of a language id (string language_N), empty when there is none. */
    public static String getLanguageName(int languageId) {
        Context context = MyApplication.instance;
        int resId = context.getResources().getIdentifier("language_" + languageId, "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }

    public static String getLangName(int languageId) {
        return getLanguageName(languageId);
    }

    public static int dpToPx(float dp) {
        return dpToPx(MyApplication.instance, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Plays the animation of a gift that has one in the app (drawable gift_N) on the view, once. */
    public static void playGiftAnimation(ImageView view, int giftCustomId, Context context) {
        int resId = context.getResources().getIdentifier("gift_" + giftCustomId, "drawable", context.getPackageName());
        if (resId != 0) {
            ImageLoader.loadGifLoops(context, resId, view, 1);
        }
    }

    public static void showToast(Context context, String text) {
        ToastHelper.showShortToast(text);
    }

    // ---- keyboard and input

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        hideKeyboardForView(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboardForView(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFrom(Activity activity, View view) {
        hideKeyboardForView(activity, view);
    }

    public static void hideInput(Activity activity, View view) {
        hideKeyboardForView(activity, view);
    }

    /** The eye button shows or hides the password typed in the field. */
    public static void setupPasswordToggle(final ImageView eye, final EditText input) {
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hidden = input.getTransformationMethod() instanceof PasswordTransformationMethod;
                input.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                eye.setSelected(hidden);
                input.setSelection(input.getText().length());
            }
        });
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---- formats

    /** A price in cents as money, e.g. 199 as "1.99". */
    public static String formatPrice(int price) {
        return String.format(Locale.US, "%.2f", price / 100.0);
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTimestampMs(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static String formatTimestampSec(String pattern, long seconds) {
        return formatDate(pattern, seconds * 1000L);
    }

    public static String formatTime(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static String formatDateTime(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    /** Time left as HH:mm:ss, with the days in front when there are any. */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "d " + time : time;
    }

    public static String formatTime(long millis) {
        return formatCountDown(millis);
    }

    /** Seconds as mm:ss. */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The time of a chat message: the hour today, else the date and hour. */
    public static String formatChatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static String formatMessageTime(Date date) {
        return formatChatTime(date);
    }

    public static Double parseDouble(String text) {
        try {
            return Double.valueOf(text);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /** Whether an upload token fetched at this time (ms) may still be used. */
    public static boolean isTokenValid(long savedMillis) {
        return System.currentTimeMillis() - savedMillis < TOKEN_VALID_MS;
    }

    public static boolean isCacheValid(long savedMillis) {
        return isTokenValid(savedMillis);
    }

    public static boolean isNotExpired(long savedMillis) {
        return isTokenValid(savedMillis);
    }

    // ---- permissions: 0 and 5 storage or media, 2 microphone, 3 camera and microphone

    public static boolean checkPermission(int kind, Context context) {
        switch (kind) {
            case 2:
                return hasPermission(context, Manifest.permission.RECORD_AUDIO);
            case 3:
                return hasPermission(context, Manifest.permission.CAMERA)
                        && hasPermission(context, Manifest.permission.RECORD_AUDIO);
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
                }
                return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- app, channel and network

    /** The store this build is published to: the CHANNEL meta-data of the manifest, else google. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "google";
    }

    public static boolean isGoogleChannel(Context context) {
        return "google".equalsIgnoreCase(getChannelName(context));
    }

    public static boolean isHuaweiChannel(Context context) {
        return "huawei".equalsIgnoreCase(getChannelName(context));
    }

    public static void openGooglePlay(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void openHuaweiStore(Context context) {
        openStore(context, "appmarket://details?id=" + context.getPackageName(),
                "https://appgallery.huawei.com/app/" + context.getPackageName());
    }

    private static void openStore(Context context, String marketUri, String webUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = MyApplication.instance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the leaderboard. */
    public static void openRankPage(Context context) {
        Intent intent = new Intent().setClassName(context, "com.gartevia.show.ui.home.LeaderboardActivity");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the nation list (asset nation_list.json) off the main thread and hands it to the
     * handler as message 1 with the ArrayList of NationBean.
     */
    public static void loadNationList(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NationBean> list = new ArrayList<>();
                try (InputStream in = MyApplication.instance.getAssets().open("nation_list.json")) {
                    ArrayList<NationBean> read = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                            new TypeToken<ArrayList<NationBean>>() {
                            }.getType());
                    if (read != null) list = read;
                } catch (Exception e) {
                    LogUtil.logMessage("AppUtils", "nation list: " + e);
                }
                Message msg = Message.obtain(handler, 1, list);
                handler.sendMessage(msg);
            }
        }).start();
    }

    // ---- the guide user of a recharge: the user whose profile or call led to it

    public static void setAppMode(String userId) {
        try {
            MyApplication.guideUserId = Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            MyApplication.guideUserId = 0;
        }
    }

    public static boolean isLiveTypeAllowed() {
        return MyApplication.guideUserId != 0;
    }

    // ---- followed users, kept as "id-id-" under SP_WRITE_USER_KEY (MainPresenter.loadWatch)

    public static List<String> getUserKeys() {
        String saved = (String) SpUtil.get("SP_WRITE_USER_KEY", "");
        List<String> keys = new ArrayList<>();
        for (String key : saved.split("-")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    public static boolean hasUserKey(String userId) {
        return getUserKeys().contains(userId);
    }

    public static boolean isFollowed(String userId) {
        return hasUserKey(userId);
    }

    public static void saveUserKey(String userId) {
        if (hasUserKey(userId)) return;
        SpUtil.put("SP_WRITE_USER_KEY", SpUtil.get("SP_WRITE_USER_KEY", "") + userId + "-");
    }

    public static void removeUserKey(String userId) {
        StringBuilder sb = new StringBuilder();
        for (String key : getUserKeys()) {
            if (!key.equals(userId)) sb.append(key).append("-");
        }
        SpUtil.put("SP_WRITE_USER_KEY", sb.toString());
    }

    public static void markUserBlocked(String userId) {
        removeUserKey(userId);
    }

    // ---- blocked users: a JSON map id -> BlackListBean under BLACK_LIST in the user's store (BlackListActivity)

    private static String userStore() {
        return String.valueOf(MyApplication.instance.getUserDataBean().getUserId());
    }

    private static JSONObject blackList() {
        String saved = (String) SpUtil.getFromFile(userStore(), "BLACK_LIST", "");
        JSONObject map = TextUtils.isEmpty(saved) ? null : JSON.parseObject(saved);
        return map == null ? new JSONObject() : map;
    }

    public static void saveBlackList(String userId, BlackListBean bean) {
        JSONObject map = blackList();
        map.put(userId, JSON.parseObject(new Gson().toJson(bean)));
        SpUtil.put(userStore(), "BLACK_LIST", map.toJSONString());
    }

    public static void addBlackList(String userId, BlackListBean bean) {
        saveBlackList(userId, bean);
    }

    public static void saveBlackListUser(String userId, BlackListBean bean) {
        saveBlackList(userId, bean);
    }

    public static void removeBlockedUser(String userId) {
        JSONObject map = blackList();
        map.remove(userId);
        SpUtil.put(userStore(), "BLACK_LIST", map.toJSONString());
    }

    public static boolean isBlacklisted(String userId) {
        return blackList().containsKey(userId);
    }

    public static boolean isBlocked(String userId) {
        return isBlacklisted(userId);
    }

    public static boolean isBlockedUser(String userId) {
        return isBlacklisted(userId);
    }

    public static boolean isInBlackList(String userId) {
        return isBlacklisted(userId);
    }

    public static boolean isUserHidden(String userId) {
        return isBlacklisted(userId);
    }

    public static boolean isHiddenUser(String userId) {
        return isBlacklisted(userId);
    }

    // ---- pay methods: payWayList maps a pay id to the method

    /** The store purchase of this build's channel, if the list offers it. */
    public static List<PayMethodBean> filterPayMethodsByChannel(Context context, Map<String, JSONObject> payMethods) {
        int storePayId = isHuaweiChannel(context) ? PAY_HUAWEI : isGoogleChannel(context) ? PAY_GOOGLE : -1;
        List<PayMethodBean> list = new ArrayList<>();
        for (JSONObject method : payMethods.values()) {
            PayMethodBean bean = method.toJavaObject(PayMethodBean.class);
            if (bean.getPayId() != null && bean.getPayId() == storePayId) list.add(bean);
        }
        return list;
    }

    /** The methods that are no channel's store purchase (Samsung IAP, of no channel, is among them). */
    public static List<PayMethodBean> filterPayMethods(Map<String, JSONObject> payMethods) {
        List<Integer> storePayIds = Arrays.asList(PAY_GOOGLE, PAY_HUAWEI);
        List<PayMethodBean> list = new ArrayList<>();
        for (JSONObject method : payMethods.values()) {
            PayMethodBean bean = method.toJavaObject(PayMethodBean.class);
            if (!storePayIds.contains(bean.getPayId())) list.add(bean);
        }
        return list;
    }

    // ---- files

    /** The file path of a picked content or file uri. */
    public static String getFilePath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = MyApplication.instance.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uri.getPath();
    }

    public static String getRealPath(Uri uri) {
        return getFilePath(uri);
    }

    public static String getPathFromUri(Uri uri) {
        return getFilePath(uri);
    }

    /** Makes a downloaded file readable by the installer. */
    public static void prepareFile(File file) {
        file.setReadable(true, false);
    }

    // ---- the custom data of IM messages: the JSON in a message's custom element

    public static String getCustomData(V2TIMMessage message) {
        V2TIMCustomElem elem = message == null ? null : ImMessageUtils.getCustomElem(message);
        return elem == null || elem.getData() == null ? "" : new String(elem.getData(), StandardCharsets.UTF_8);
    }

    public static String getMessageJson(V2TIMMessage message) {
        return getCustomData(message);
    }

    public static String toJsonString(V2TIMMessage message) {
        return getCustomData(message);
    }

    public static String parseTimMessage(V2TIMMessage message) {
        return getCustomData(message);
    }

    /** The im_custom_type of a message's custom data; 0 (a plain text) when it has none. */
    public static int getCustomType(String customData) {
        try {
            return new org.json.JSONObject(customData).optInt("im_custom_type");
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getMessageType(String customData) {
        return getCustomType(customData);
    }

    /** Custom data of a call signal from the signed-in user to a peer; param is the signal's JSON. */
    public static String buildCustomData(String toUserId, String toNick, String toImage, String param) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("im_custom_idfrom", MyApplication.instance.getUserDataBean().getUserId());
            data.put("im_custom_nickfrom", MyApplication.instance.getUserDataBean().getNick());
            data.put("im_custom_imagefrom", MyApplication.instance.getUserDataBean().getHeadImg());
            data.put("im_custom_idto", toUserId);
            data.put("im_custom_nickto", toNick);
            data.put("im_custom_imageto", toImage);
            data.put("im_custom_type", 1);
            data.put("param", new org.json.JSONObject(param));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /** Custom data of a chat message of the given type between two users; param is its JSON, if any. */
    public static String buildCustomData(String fromUserId, String toUserId, String param, int type) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("im_custom_idfrom", fromUserId);
            data.put("im_custom_idto", toUserId);
            data.put("im_custom_type", type);
            data.put("param", TextUtils.isEmpty(param) ? new org.json.JSONObject() : new org.json.JSONObject(param));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    // ---- uploads: the backend answers the file's address (url) and its stored path (path)

    public static void uploadImage(final File file, Context context, final UploadCallback callback) {
        new ApiClient().uploadChatImage(file.getAbsolutePath(), new org.json.JSONObject(), 105, new ApiCallback() {
            @Override
            public void onSuccess(org.json.JSONObject data) {
                callback.onUploaded(data.optString("url"), data.optString("path"));
            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShortToast(msg);
            }
        });
    }

    public static void uploadFile(File file, Context context, UploadCallback callback) {
        uploadImage(file, context, callback);
    }
}
