// Stand-in for Google measurement internals (part of firebase-analytics's closure, not used here): its log chain writes to android.util.Log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement service: zzau() gives its logger, whose zze/zzk/zzb levels each write a message. */
public class zzfu {
    public static class Logger {
        public Level zze() {
            return new Level(Log.ERROR);
        }

        public Level zzk() {
            return new Level(Log.INFO);
        }

        public Level zzb() {
            return new Level(Log.WARN);
        }
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String msg) {
            Log.println(priority, "FA", msg);
        }
    }

    public Logger zzau() {
        return new Logger();
    }
}
