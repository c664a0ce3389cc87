/*
 * Static, process-wide settings that default to an empty channel, density 1.0, an empty shared
 * extraParams map and a null versionName.
 */
package app.core;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    static {
        // Parses the platform SDK level; the value is not kept
        Integer.parseInt(Build.VERSION.SDK);
    }
    public  static String channel ="";

    public  static float density =  1.0f;

    public static Map<String, String> extraParams = new HashMap<String,String>();

    public  static  String versionName =null;

}
