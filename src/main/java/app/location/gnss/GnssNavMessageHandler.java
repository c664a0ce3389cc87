/*
 * Gathers GNSS navigation messages per satellite into a shared ephemeris store, and defines the
 * upload task that sends encoded location info together with a GNSS time. handleNavMessage keys
 * each message by constellation and svid and resets a stale or mismatched record. It writes the
 * message bytes as comma-separated text into a subframe slot, reads Galileo time fields, and marks
 * the record complete once no slot still holds "None". Every call also stamps the handler's last
 * wall-clock time and last timestamp, even for types it does not store.
 */
package app.location.gnss;

import android.annotation.TargetApi;
import android.location.GnssNavigationMessage;
import android.text.TextUtils;

import app.location.util.LocationInfo;
import app.location.util.RequestParams;
import app.common.helper.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class GnssNavMessageHandler {
    public GnssUploadTask uploadTask;
    /**
     * Wall-clock milliseconds of the last handleNavMessage call, set whether or not the message
     * was stored.
     */
    public long lastUpdateTime = 0;
    public long lastTimestamp = 0;

    public static class InstanceHolder {
        /**
         * The single shared handler, created when InstanceHolder is first used.
         */
        public static GnssNavMessageHandler instance = new GnssNavMessageHandler();
    }

    /**
     * Request whose params map is filled by buildParams and emptied again by onResult.
     */
    public class GnssUploadTask extends RequestParams {
        public boolean ready = false;
        public String enl = null;
        public long gnsstTime = 0;

        public GnssUploadTask() {
            this.params = new HashMap<>();
        }

        @Override
        public void onResult(boolean success) {
            // The response is parsed only as a check: the JSON object is thrown away and parse
            // errors are ignored.
            if (success && this.response != null) {
                try {
                    new JSONObject(this.response);
                } catch (Throwable ignored) {
                }
            }
            // Clearing the params and ready after every result, whether it succeeded or failed,
            // lets the same task be used for the next upload.
            Map<String, Object> map = this.params;
            if (map != null) {
                map.clear();
            }
            this.ready = false;
        }

        @Override
        public void buildParams() {
            String info = LocationInfo.Holder.instance.buildInfoString();
            // Appends the GNSS time as a gnsst field after the info string; a null info string is
            // passed on without it.
            String append = info != null ? StringUtils.buildConcat(info, "&gnsst=").append(this.gnsstTime).toString() : info;
            String str = InfoEncoder.Holder.instance.encode(append);
            if (!TextUtils.isEmpty(str)) {
                // Line breaks are stripped so that the encoded value stays on one line before URL
                // encoding, and an empty result is sent as the text "null".
                str = str.trim().replaceAll("\r|\n", "");
            } else {
                str = "null";
            }
            String str2 = InfoEncoder.Holder.instance.encode(this.enl);
            if (!TextUtils.isEmpty(str2)) {
                str2 = str2.trim().replaceAll("\r|\n", "");
            } else {
                str2 = "null";
            }
            // If encoding fails, the map is left without these keys instead of the request
            // failing.
            try {
                this.params.put("info", URLEncoder.encode(str, "utf-8"));
                this.params.put("enl", URLEncoder.encode(str2, "utf-8"));
            } catch (Exception ignored) {
            }
        }
    }

    @TargetApi(24)
    public void handleNavMessage(GnssNavigationMessage gnssNavigationMessage, long timestamp) {
        boolean z;
        GnssEphemerisStore instance = GnssEphemerisStore.StoreHolder.instance;
        Objects.requireNonNull(instance);
        int svid = gnssNavigationMessage.getSvid();
        int type = gnssNavigationMessage.getType();
        // key = constellation prefix (GPS, GLONASS, Galileo, BeiDou D1/D2) + svid
        String key = StringUtils.concatStringInt(type != 257 ? type != 769 ? type != 1537 ? type != 1281 ? type != 1282 ? "none" : "CT" : "CO" : "E" : "R" : "G", svid);
        // Unknown message types give a key containing "none" and are not stored, though the
        // timestamps below are still updated.
        if (!key.contains("none") && instance.records != null) {
            if (!instance.records.containsKey(key)) {
                instance.records.put(key, instance.new SatelliteRecord(svid, type));
            }
            GnssEphemerisStore.SatelliteRecord satelliteRecord = instance.records.get(key);
            Objects.requireNonNull(satelliteRecord);
            // The record is reset when more than 1200 timestamp units have passed since its last
            // stored message, when it is flagged, when it has no slots, or when its svid or type
            // differs from the message's.
            if (timestamp - satelliteRecord.lastTime > 1200 || satelliteRecord.needsReset || satelliteRecord.subframes.size() == 0 || gnssNavigationMessage.getType() != satelliteRecord.type || gnssNavigationMessage.getSvid() != satelliteRecord.svid) {
                satelliteRecord.reset(gnssNavigationMessage.getSvid(), gnssNavigationMessage.getType());
            }
            if (satelliteRecord.subframes.size() != 0) {
                // Galileo submessage ids index slots from 0 and the others from 1, so a GPS
                // submessage 3 fills slot 2; ids past the last slot are dropped.
                int submessageId = gnssNavigationMessage.getSubmessageId() - (satelliteRecord.type == 1537 ? 0 : 1);
                if (submessageId < satelliteRecord.subframes.size()) {
                    StringBuilder sb = new StringBuilder();
                    z = true;
                    // Bytes are written as signed decimals, so data {1, -2} becomes "1,-2".
                    for (byte b : gnssNavigationMessage.getData()) {
                        if (z) {
                            z = false;
                        } else {
                            sb.append(',');
                        }
                        sb.append((int) b);
                    }
                    satelliteRecord.subframes.set(submessageId, sb.toString());
                    if (satelliteRecord.type == 1537) {
                        // Galileo I/NAV: rebuild the 128-bit word from its even and odd page parts
                        StringBuilder sb2 = new StringBuilder();
                        for (byte b2 : gnssNavigationMessage.getData()) {
                            // Each byte becomes 8 bits padded with leading zeros; the & 255 makes
                            // -1 give "11111111" rather than a sign-extended string.
                            sb2.append(String.format("%8s", Integer.toBinaryString(b2 & 255)).replace(' ', '0'));
                        }
                        String bits = sb2.toString();
                        // Bits 0 and 120 choose the layout, and either layout joins 16 and 112
                        // bits, or 112 and 16, into 128. This needs at least 30 data bytes,
                        // because the first layout reads up to bit 233. Any other bit combination
                        // leaves word null and skips parsing.
                        char first = bits.charAt(0);
                        char middle = bits.charAt(120);
                        String word = null;
                        if (first == '1' && middle == '0') {
                            word = bits.substring(2, 18) + bits.substring(122, 234);
                        } else if (first == '0' && middle == '1') {
                            word = bits.substring(2, 114) + bits.substring(122, 138);
                        }
                        if (word != null) {
                            // The first 6 bits give the word type, and types 0, 1 and 4 each fill
                            // a time field from fixed bit ranges. Types 1 and 4 are scaled by 60,
                            // so a 14-bit value of 10 in type 1 gives an ephemerisTime of 600.0.
                            int wordType = Integer.parseInt(word.substring(0, 6), 2);
                            if (wordType == 0) {
                                satelliteRecord.weekNumber = Integer.parseInt(word.substring(96, 108), 2);
                                satelliteRecord.timeOfWeek = Long.parseLong(word.substring(108, 128), 2);
                            } else if (wordType == 1) {
                                satelliteRecord.ephemerisTime = Long.parseLong(word.substring(16, 30), 2) * 60.0d;
                            } else if (wordType == 4) {
                                satelliteRecord.clockTime = Long.parseLong(word.substring(54, 68), 2) * 60;
                            }
                        }
                    }
                    // The record counts as complete only when no slot still contains "None", that
                    // is, when every slot has been filled since the last reset.
                    int i = 0;
                    while (true) {
                        if (i >= satelliteRecord.subframes.size()) {
                            z = true;
                            break;
                        } else if (satelliteRecord.subframes.get(i).contains("None")) {
                            z = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (z) {
                        satelliteRecord.complete = true;
                    } else {
                        satelliteRecord.complete = false;
                    }
                    // lastTime moves forward only when a message is stored, so the 1200 check
                    // measures the time since the last stored message.
                    satelliteRecord.lastTime = timestamp;
                }
            }
        }
        this.lastUpdateTime = System.currentTimeMillis();
        this.lastTimestamp = timestamp;
    }
}
