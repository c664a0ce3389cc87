package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.gartevia.show.base.MyApplication;

import java.util.List;
import java.util.Objects;

public class LocationManager {
    public g.e.e.g_2 client = null;
    public LocationCallback callback;
    public static LocationManager instance = null;
    public g.e.e.c locationListener = new g.e.e.c() {
        @Override // g.e.e.c
        public void a(BDLocation location) {
            g.e.e.b address = location.u;
            String latitude = address.b;
            String lonitude = address.e;
            String radius = address.j;
            try {
                LocationManager.this.callback.onLocated(Integer.valueOf(latitude), Integer.valueOf(lonitude), Integer.valueOf(radius));
            } catch (Exception e) {
                LocationManager.this.callback.onLocated(0, 0, 0);
            }
        }
    };

    public interface LocationCallback {
        void onLocated(int latitude, int longitude, int radius);
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void startLocation(LocationCallback callback) {
        this.callback = callback;
        g.e.e.g_2 locationClient = this.client = new g.e.e.g_2(MyApplication.instance);
        g.e.e.c listener = this.locationListener;
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        Message msg = locationClient.g_4.obtainMessage(1300);
        msg.obj = listener;
        msg.sendToTarget();
        g.e.e.h_2 tmp = new g.e.e.h_2();
        tmp.b = "all";
        tmp.t = true;
        g.e.e.g_2 locationClient2 = this.client;
        Objects.requireNonNull(locationClient2);
        if (tmp.w > 0) {
            tmp.d = 0;
            tmp.h = true;
        }
        locationClient2.c = new g.e.e.h_2(tmp);
        Message msg2 = locationClient2.g_4.obtainMessage(3);
        msg2.obj = tmp;
        msg2.sendToTarget();
        g.e.e.g_2 locationClient3 = this.client;
        locationClient3.t = false;
        g.e.e.k.b configManager = g.e.e.k.b.b_2.a;
        Context context = locationClient3.e;
        g.e.e.h_2 mOption = locationClient3.c;
        // One-time per-process setup of the location SDK's cached config
        synchronized (configManager) {
            if (!configManager.m && context != null) {
                configManager.m = true;
                if (mOption == null) {
                    mOption = new g.e.e.h_2();
                }
                StringBuilder builder = new StringBuilder().append(g.e.e.k.b.q).append("_");
                int myPid = android.os.Process.myPid();
                String processName = "";
                try {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity"))
                            .getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == myPid) {
                                processName = info.processName;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                g.e.e.k.b.q = builder.append(processName).toString();
                configManager.n = context.getPackageName();
                try {
                    configManager.o = g.e.d.a.a_2.l(context).k();
                } catch (Throwable t) {
                    configManager.o = null;
                }
                if (configManager.a == null) {
                    configManager.a = context.getSharedPreferences(g.e.e.k.b.q + "BDLocConfig", 0);
                }
                SharedPreferences prefs = configManager.a;
                if (prefs != null) {
                    long lastCheckTime = prefs.getLong(g.e.e.k.b.q + "_lastCheckTime", 0L);
                    String savedConfig = configManager.a.getString(g.e.e.k.b.q + "_config", "");
                    if (!TextUtils.isEmpty(savedConfig)) {
                        configManager.c(savedConfig);
                    }
                    if (Math.abs(System.currentTimeMillis() / 1000L - lastCheckTime) > configManager.d) {
                        long now = System.currentTimeMillis() / 1000L;
                        SharedPreferences.Editor editor = configManager.a.edit();
                        editor.putLong(g.e.e.k.b.q + "_lastCheckTime", now);
                        editor.commit();
                        configManager.b(mOption);
                    }
                }
            }
        }
        locationClient3.g_4.obtainMessage(1).sendToTarget();
    }
}
