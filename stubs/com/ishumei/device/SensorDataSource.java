// Stand-in for the Shumei SDK's sensor recorder (vendor library, not served): a sample of one sensor type holds no readings.
package com.ishumei.device;

import java.util.Map;

public class SensorDataSource {
    public static class SensorSample {
        private final int type;

        public SensorSample(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /** Readings (time to values) recorded for the event; none are recorded here. */
        public Map<Long, Object> getValues(String eventId) {
            return null;
        }
    }
}
