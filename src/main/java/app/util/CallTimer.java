package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CallTimer {

    public static CallTimer instance;

    public static CallTimer getInstance() {
        if (instance == null) {
            synchronized (CallTimer.class) {
                if (instance == null) {
                    instance = new CallTimer();
                }
            }
        }
        return instance;
    }

    public Timer timer;
    public Handler handler;
    public int count = 0;
    public boolean running = true;

    public CallTimer() {
        count = 0;
    }

    public void start(Handler handler, boolean running) {
        this.handler = handler;
        this.running = running;
        count = 0;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                count++;
                Message message = tickHandler.obtainMessage();
                message.what = count;
                message.obj = "";
                message.sendToTarget();
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stop() {
        count = 0;
        if (timer != null) {
            timer.cancel();
            tickHandler.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    public Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int sec = msg.what;

            if (handler != null && running) {
                Message handlerMsg = handler.obtainMessage();
                if (sec < 60) {
                    handlerMsg.obj = "00:" + formatTime(sec);
                } else {
                    int min = sec / 60;
                    int s = sec - 60 * min;
                    handlerMsg.obj = formatTime(min) + ":" + formatTime(s);
                }
                handler.sendMessage(handlerMsg);
            }
        }
    };

    private String formatTime(int time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}
