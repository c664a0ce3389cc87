package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.gartevia.show.base.MyApplication;

public class KeyboardHeightHelper {
    public static SharedPreferences prefs = MyApplication.instance.getSharedPreferences("ilive_ui_params", Context.MODE_PRIVATE);
    public static int keyboardHeight = 0;

    static {
        InputMethodManager imm = (InputMethodManager) MyApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static int getKeyboardHeight() {
        if (keyboardHeight != 0) {
            return keyboardHeight;
        }

        int height = prefs.getInt("soft_key_board_height", 0);
        keyboardHeight = height;
        if (height == 0) {
            int[] size = new int[2];
            DisplayMetrics metrics = MyApplication.instance.getResources().getDisplayMetrics();
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
            return size[1] * 2 / 5;
        }

        return height;
    }
}
