package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.gartevia.show.base.MyApplication;

public class ToastHelper {

    public static Toast toast;

    public static android.os.Handler toastHandler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String text = (String) msg.obj;
                try {
                    if (toast == null) {
                        toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_LONG);
                    } else {
                        toast.setText(text);
                        toast.setDuration(Toast.LENGTH_LONG);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                }
            } else {
                String text = (String) msg.obj;
                try {
                    if (toast == null) {
                        toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(text);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                }
            }
        }
    };

    public static void showShortToast(String text) {
        if (toastHandler == null) {
            return;
        }

        Message msg = new Message();
        msg.obj = text;
        msg.what = 2;
        toastHandler.sendMessage(msg);
    }

    public static void showLongToast(String text) {
        if (toastHandler == null) {
            return;
        }

        Message msg = new Message();
        msg.obj = text;
        msg.what = 1;
        toastHandler.sendMessage(msg);
    }

    public static void show(String text) {
        showShortToast(text);
    }

    public static void showToast(String text) {
        showShortToast(text);
    }
}
