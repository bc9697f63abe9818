/*
 * Holds a per-line-item minimum gap between ad impressions and turns the count and unit letter
 * into milliseconds for time comparisons. It is read from JSON by parse in the same way as the
 * cap, and a null object or missing keys leave it disabled with count 0 and an empty type.
 */
package com.tornerel.ads.core.internal.frequency.limit;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ImpressionPace {
    private boolean enabled;

    /**
     * 间隔时长, 单位由type决定
     */
    private int count;

    /**
     * Minute, Hour, Day
     */
    private String type = "";

    private ImpressionPace() {
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Any unit letter other than m, h or d, including an empty one, gives 0; for example, count 5
     * with "m" gives 5 * 60 * 1000 = 300000.
     */
    public long getIntervalMillis() {
        if (type.equals("m")) {
            return (long) count * 60 * 1000;
        } else if (type.equals("h")) {
            return (long) count * 60 * 60 * 1000;
        } else if (type.equals("d")) {
            return (long) count * 24 * 60 * 60 * 1000;
        }
        return 0;
    }

    /**
     * For example, count 2 with "h" gives "2 Hour".
     */
    public String describe() {
        return count + " " + TimeUnitNames.toLabel(type);
    }

    @NonNull
    @Override
    public String toString() {
        String info = "Enable: " + enabled;
        if (enabled) {
            info += ", " + describe();
        }
        return info;
    }

    public static ImpressionPace parse(JSONObject impressionPaceObj) {
        ImpressionPace impressionPace = new ImpressionPace();
        if (impressionPaceObj != null ) {
            impressionPace.enabled =  impressionPaceObj.optInt("key_enable") == 1;
            impressionPace.count = impressionPaceObj.optInt("key_count");
            impressionPace.type = impressionPaceObj.optString("key_type");
        }
        return impressionPace;
    }
}
