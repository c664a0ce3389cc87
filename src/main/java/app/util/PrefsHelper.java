package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences sharedPreferences;

    public static boolean getBooleanPref(Context context, String str, boolean defaultValue) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("tmt_value", 0);
        return sharedPreferences.getBoolean(str, defaultValue);
    }
}
