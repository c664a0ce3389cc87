/*
 * Builds the base map that other collectors start from. It holds fixed entries for the record
 * type, hash mode, platform, app id and time, plus the device identifier and the extra identity
 * info. The map keys are decoded once in a static initializer and shared by every call. The single
 * instance is created lazily under a class lock. collect reads the flag's lowest bit to decide
 * whether the device id is hashed, and checks the configured not-collect set before adding it.
 */
package com.ishumei.collect;

import com.ishumei.device.DeviceIdentity;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ishumei.util.StringCodec;
import com.ishumei.util.StringDecryptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseInfoCollector implements InfoCollector {
    /**
     * If decode throws part-way, the keys assigned before the failure keep their values and the
     * rest stay null. HashMap accepts a null key, so collect still runs, but those entries share
     * one slot.
     */
    static private String hashModeKey;
    static private String typeKey;
    static private String sourceKey;
    static private String osKey;
    static private String modelKey;
    static private String brandKey;
    static private String platformKey;
    static private String sdkKey;
    static private String versionKey;
    static private String buildKey;
    static private String notCollectKey;
    static private String deviceKey;
    static private String timeKey;
    static private String netKey;
    static private String extraKey;
    static private String appIdKey;
    static private BaseInfoCollector instance = null;

    public static BaseInfoCollector getInstance() {
        if (instance == null) {
            synchronized (BaseInfoCollector.class) {
                if (instance == null) {
                    instance = new BaseInfoCollector();
                }
            }
        }
        return instance;
    }

    static {
        // 初始化String的解密Key
        try {
            hashModeKey = StringDecryptor.decode("8f8d96899e9c86");
            typeKey = StringDecryptor.decode("8d8b868f9a");
            sourceKey = StringDecryptor.decode("8b9e8d989a8ba08c9b94");
            osKey = StringDecryptor.decode("9e9d8b929e9c");
            modelKey = StringDecryptor.decode("9e878f908c9a9b");
            brandKey = StringDecryptor.decode("9e96919990");
            platformKey = StringDecryptor.decode("908c");
            sdkKey = StringDecryptor.decode("96929a96");
            versionKey = StringDecryptor.decode("96929a96ce");
            buildKey = StringDecryptor.decode("96929a96cd");
            notCollectKey = StringDecryptor.decode("9e9b969b");
            deviceKey = StringDecryptor.decode("9e9d8b929e9c");
            timeKey = StringDecryptor.decode("8c92969b");
            netKey = StringDecryptor.decode("919a8b");
            extraKey = StringDecryptor.decode("9d90908b");
            appIdKey = StringDecryptor.decode("9e8f8fb69b");
        } catch (Exception e) {
            /* eat */
        }
    }

    @Override
    public Map<String, Object> collect(int flag) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // A null not-collect set is replaced by an empty one so the contains checks below
            // cannot throw. With the empty set, the device id is added.
            Set<String> notCollect = SmAntiFraud.option.getNotCollect();
            if (notCollect == null) {
                notCollect = Collections.emptySet();
            }

            result.put(typeKey, "core"); // 加个type
            // flag 最低位为 1 时使用 MD5
            result.put(hashModeKey, ((flag & 1) == 1) ? "md5" : "none");
            result.put(platformKey, "android");
            
            result.put(appIdKey, SmAntiFraud.option.getAppId());
            result.put(timeKey, DeviceProfile.getInstance().getTimeValue());
            
            // Both branches leave the id out when the not-collect set contains notCollectKey
            // itself, so exclusion uses the same string as the map key.
            if ((flag & 1) == 1) {
                // 使用MD5混淆
                if (!notCollect.contains(notCollectKey)) {
                    result.put(notCollectKey, StringCodec.md5(DeviceIdentity.getInstance().getDeviceId())); // DI
                }
            } else {
                if (!notCollect.contains(notCollectKey)) {
                    result.put(notCollectKey, DeviceIdentity.getInstance().getDeviceId()); // DI
                }
            }
            result.put(extraKey, DeviceIdentity.getInstance().getExtraInfo());
        } catch (Exception e) {
            // 防止所有异常传递到外部！！！
        }
        // An exception stops filling the map but never escapes. Callers always receive a non-null
        // map, possibly missing later entries such as the extra info.
        return result;
    }
}
