/*
 * Holds a per-line-item limit on how many ads may be shown per minute, hour or day. The private
 * constructor makes parse the only way to get one, and a null object gives a disabled cap with
 * count 0 and an empty type that none of the type tests match.
 */
package com.tornerel.ads.core.internal.frequency.limit;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ImpressionCap {
    private boolean enabled;

    /**
     * 在type对应的时间内, 展现广告的次数最大值
     */
    private int count;

    /**
     * Minute, Hour, Day
     */
    private String type = "";

    private ImpressionCap() {
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean isMinuteType() {
        return type.equals("m");
    }

    public boolean isHourType() {
        return type.equals("h");
    }

    public boolean isDayType() {
        return type.equals("d");
    }

    @NonNull
    @Override
    public String toString() {
        String info = "Enable: " + enabled;
        if (enabled) {
            // For example, count 3 with type "h" appends ", 3 ads/Hour".
            info += ", " + count + " ads/" + TimeUnitNames.toLabel(type);
        }
        return info;
    }

    public static ImpressionCap parse(JSONObject impressionCapObj) {
        ImpressionCap impressionCap = new ImpressionCap();
        if (impressionCapObj != null) {
            // Only the value 1 enables the cap, and a missing key reads as 0, so the cap stays
            // disabled.
            impressionCap.enabled = impressionCapObj.optInt("key_enable") == 1;
            impressionCap.count = impressionCapObj.optInt("key_count");
            impressionCap.type = impressionCapObj.optString("key_type");
        }
        return impressionCap;
    }
}
