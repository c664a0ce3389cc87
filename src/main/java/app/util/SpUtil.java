/*
 * Wraps MMKV key-value storage with typed put and get helpers, for the default store and for
 * stores picked by name. It also keeps lists of ids as delimiter-joined strings. Daily call
 * records live in the default store under one key per calendar day. Guard and upload-log records
 * live in a store named after the current user id, so MyApplication.instance must already hold
 * user data. Each list is read whole, checked, appended to and written back as one string.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.gartevia.show.base.MyApplication;

import app.util.AppUtils;

public class SpUtil {


    // 存储数据
    public static void putValue(String key, Object defaultValue) {
        // 默认的存储器
        MMKV shared = MMKV.defaultMMKV();
        // Only String, Integer, Boolean, Float and Long are written; any other type, or null, is
        // dropped without error.
        if (defaultValue instanceof String) {
            shared.encode(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            shared.encode(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            shared.encode(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            shared.encode(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            shared.encode(key, (Long) defaultValue);
        }
    }

    // 获取数据
    public static Object getValue(String key, Object defaultValue) {
        MMKV shared = MMKV.defaultMMKV();
        // The runtime type of the default picks the decode call and therefore the type returned,
        // and callers cast the result; for example, a "" default returns a String. An unsupported
        // or null default returns null.
        if (defaultValue instanceof String) {
            return shared.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return shared.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return shared.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return shared.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return shared.decodeLong(key, (Long) defaultValue);
        }
        return null;
    }


    // 判断今天是否已经打过这个主播了。
    public static boolean isCalledToday(String anchorId) {
        String todayStr = AppUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis());
        // The stored value is a series of ids, each followed by "-", for example "12-34-".
        String callAnchors = (String) getValue("SAVE_CALL_ANCHOR-" + todayStr, "");
        // split drops the trailing empty piece, so "12-34-" gives ["12","34"]; an empty stored
        // value gives [""], which matches no non-empty id.
        String[] split = callAnchors.split("-");
        for (String anchor : split) {
            if (anchor.equals(anchorId)) return true;
        }
        return false;
    }


    // 标记今天联系了这个主播
    public static void markCalledToday(String anchorId) {
        // Returning early keeps the same id from being appended twice on the same day.
        if (isCalledToday(String.valueOf(anchorId))) return;
        String todayStr = AppUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis());
        String callAnchors = (String) getValue("SAVE_CALL_ANCHOR-" + todayStr, "");
        StringBuffer stringBuffer = new StringBuffer(callAnchors);
        // Appending "id-" keeps the trailing-separator format that isCalledToday splits on.
        stringBuffer.append(anchorId).append("-");
        putValue("SAVE_CALL_ANCHOR-" + todayStr, stringBuffer.toString());
    }


    // 是否守护了
    public static boolean isGuarded(String anchorId) {
        int userId = MyApplication.instance.getUserDataBean().getUserId();
        // The guard list is kept per user, in a store named after the user id, in the same "id-"
        // format as the daily call list.
        String callAnchors = (String) getValueInStore(String.valueOf(userId), "SAVE_GUARD_LIST", "");
        if (TextUtils.isEmpty(callAnchors)) return false;
        String[] split = callAnchors.split("-");
        for (String anchor : split) {
            if (anchor.equals(anchorId)) return true;
        }
        return false;
    }

    // 标记这个主播被当前用户守护了
    public static void addGuard(String anchorId) {
        // Skipping ids that are already present keeps the per-user guard list free of duplicates.
        if (isGuarded(anchorId)) return;
        int userId = MyApplication.instance.getUserDataBean().getUserId();
        String guardAnchors = (String) getValueInStore(String.valueOf(userId), "SAVE_GUARD_LIST", "");
        StringBuffer stringBuffer = new StringBuffer(guardAnchors);
        stringBuffer.append(anchorId).append("-");
        putValueInStore(String.valueOf(userId), "SAVE_GUARD_LIST", stringBuffer.toString());
    }

    // 标记 某条log已经上传过了
    public static void addUploadLog(String url) {
        int userId = MyApplication.instance.getUserDataBean().getUserId();
        String cacheStr = (String) getValueInStore(String.valueOf(userId), "SAVE_IS_UPLOAD_LOG", "");
        StringBuffer stringBuffer = new StringBuffer(cacheStr);
        // Unlike the other lists, entries here end with "#" and are never checked for duplicates,
        // so a url recorded twice appears twice.
        stringBuffer.append(url).append("#");
        putValueInStore(String.valueOf(userId), "SAVE_IS_UPLOAD_LOG", stringBuffer.toString());
    }

    // 存储数据
    public static void putValueInStore(String name, String key, Object defaultValue) {
        // 自定义的存储器
        MMKV shared = MMKV.mmkvWithID(name);
        // Dispatches on type the same way putValue does, but MMKV.mmkvWithID gives a separate
        // store for each name, so the same key under two names does not collide.
        if (defaultValue instanceof String) {
            shared.encode(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            shared.encode(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            shared.encode(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            shared.encode(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            shared.encode(key, (Long) defaultValue);
        }
    }

    // 获取数据
    public static Object getValueInStore(String name, String key, Object defaultValue) {
        // Works like getValue against the named store; the type of the default again selects the
        // decode call.
        MMKV shared = MMKV.mmkvWithID(name);
        if (defaultValue instanceof String) {
            return shared.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return shared.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return shared.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return shared.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return shared.decodeLong(key, (Long) defaultValue);
        }
        return null;
    }

    // 更新信息列表是否已经加载过了.
    public static void markMessageListLoaded() {
        int userId = MyApplication.instance.getUserDataBean().getUserId();
        // Stores true in the current user's own store, so the flag is kept per user and not for
        // the whole app.
        putValueInStore(String.valueOf(userId), "SAVE_IS_LOAD_MESSAGE_LIST", true);
    }

    public static void put(String key, Object value) {
        putValue(key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return getValue(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putValue(key, value);
    }

    public static void putString(String key, String value) {
        putValue(key, value);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }

    public static void clear() {
        MMKV.defaultMMKV().clearAll();
    }

    // The forms with a store name keep the value in the store of that name (the user's id).
    public static void put(String name, String key, Object value) {
        putValueInStore(name, key, value);
    }

    public static Object get(String name, String key, Object defaultValue) {
        return getValueInStore(name, key, defaultValue);
    }

    public static void putForUser(String name, String key, Object value) {
        putValueInStore(name, key, value);
    }

    public static Object getForUser(String name, String key, Object defaultValue) {
        return getValueInStore(name, key, defaultValue);
    }

    public static void putUserValue(String name, String key, Object value) {
        putValueInStore(name, key, value);
    }

    public static Object getUserValue(String name, String key, Object defaultValue) {
        return getValueInStore(name, key, defaultValue);
    }

    public static Object getStringForUser(String name, String key, Object defaultValue) {
        return getValueInStore(name, key, defaultValue);
    }

    public static Object getFromFile(String name, String key, Object defaultValue) {
        return getValueInStore(name, key, defaultValue);
    }

    public static boolean contains(String anchorId) {
        return isGuarded(anchorId);
    }

    public static boolean isGuard(String anchorId) {
        return isGuarded(anchorId);
    }

    public static void addGuardUser(String anchorId) {
        addGuard(anchorId);
    }

    public static void saveGuardId(String anchorId) {
        addGuard(anchorId);
    }

    public static void saveUserId(String anchorId) {
        addGuard(anchorId);
    }

    public static void saveCallUserId(String anchorId) {
        markCalledToday(anchorId);
    }

    public static void markCallUser(String anchorId) {
        markCalledToday(anchorId);
    }
}
