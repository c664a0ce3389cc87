/*
 * Turns sensor samples recorded for one event into a map layered on the base entries from
 * BaseInfoCollector, tagged with rtype "sensor". The plain collect method returns null, so callers
 * must use collectSensors and pass the flag that controls hashing in the base map. The singleton
 * lives in a nested holder class and is created when that holder is first used.
 */
package com.ishumei.collect;

import com.ishumei.device.SensorDataSource.SensorSample;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorCollector implements InfoCollector {

    private SensorCollector() {
    }

    public static SensorCollector getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Map<String, Object> collect(int flag) {
        return null;
    }

    public Map<String, Object> collectSensors(int flag, List<SensorSample> sensorSamples, String eventId) {
        // 传感器的基础信息
        Map<String, Object> collectData = BaseInfoCollector.getInstance().collect(flag);
        collectData.put("rtype", "sensor");

        // With no samples, the base map comes back without a sensor list or the trailing "t"
        // timestamp.
        if (sensorSamples == null || sensorSamples.size() == 0) {
            return collectData;
        }

        List<Map<String, Object>> sensorList = new ArrayList<Map<String, Object>>();
        for (SensorSample ss : sensorSamples) {
            Map<String, Object> sensorMap = new HashMap<String, Object>();
            Map<Long, Object> sensorData = ss.getValues(eventId);
            // Samples with no values for this event are skipped. The list can therefore end up
            // empty even when samples were given, yet "sensor" and "t" are still added.
            if (sensorData == null) {
                continue;
            }
            sensorMap.put("stype", ss.getType());

            List<Map<String, Object>> valueList = new ArrayList<Map<String, Object>>();
            // Each reading becomes a map with "v" and "t"; an entry keyed 1700 with value [0.1]
            // yields v=[0.1], t=1700, in the map's iteration order.
            for (Map.Entry<Long, Object> entry : sensorData.entrySet()) {
                Long timeStamp = entry.getKey();
                Object sensorValue = entry.getValue();
                Map<String, Object> valueMap = new HashMap<String, Object>();
                valueMap.put("v", sensorValue);
                valueMap.put("t", timeStamp);
                valueList.add(valueMap);
            }
            sensorMap.put("value", valueList);
            sensorList.add(sensorMap);
        }

        collectData.put("sensor", sensorList);
        // "t" records when this sensor map was assembled, separate from the per-reading
        // timestamps.
        collectData.put("t", System.currentTimeMillis());
        return collectData;
    }

    public static class InstanceHolder {
        private static final SensorCollector INSTANCE = new SensorCollector();

        public static SensorCollector getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

}
