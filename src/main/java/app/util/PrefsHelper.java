package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences prefs;

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences("tmt_value", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }
}
