/*
 * Holds a Handler bound to the looper of the thread that creates it.
 */
package app.util;

import android.os.Handler;

public class MainHandler {
    //处理异步事件
    public Handler handler = new Handler();

    public static MainHandler instance = new MainHandler();
}
