/*
 * One entry of an ad unit's waterfall: which adapter class serves it, for which network, at what
 * eCPM, and the frequency limits that apply to it.
 */
package com.tornerel.ads.core.internal.config.model;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.frequency.limit.ImpressionCap;
import com.tornerel.ads.core.internal.frequency.limit.ImpressionPace;

import org.json.JSONObject;

/**
 * Fields are set only by parse and have no setters, so a line item does not change once it is
 * parsed.
 */
public class LineItem {
    private String name;
    private AdType adType;
    private String className;
    private int networkId;
    private String networkAdUnitId;
    private float eCPM;
    private ImpressionCap impressionCap;
    private ImpressionPace impressionPace;

    public static LineItem parse(JSONObject obj) {
        LineItem lineItem = new LineItem();
        // optString gives an empty string for a missing key, so a missing name, class name or
        // network unit id becomes "".
        lineItem.name = obj.optString("name");
        // Null when the name matches no AdType.
        lineItem.adType = AdType.fromName(obj.optString("adType"));
        lineItem.className = obj.optString("className");
        // A missing networkId gives 0.
        lineItem.networkId = obj.optInt("networkId");
        lineItem.networkAdUnitId = obj.optString("networkAdUnitId");
        // Stored as a float; "ecpm": 1.25 gives 1.25f, and a missing value gives 0.
        lineItem.eCPM = (float) obj.optDouble("ecpm", 0);
        // Read from the nested "impCap" and "impPace" objects; when a key is absent, its parse
        // method receives null.
        lineItem.impressionCap = ImpressionCap.parse(obj.optJSONObject("impCap"));
        lineItem.impressionPace = ImpressionPace.parse(obj.optJSONObject("impPace"));
        return lineItem;
    }

    /**
     * Also the key under which FrequencyController counts impressions, so two line items with the
     * same name share their counts.
     */
    public String getName() {
        return name;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getClassName() {
        return className;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    public float getECPM() {
        return eCPM;
    }

    public ImpressionCap getImpressionCap() {
        return impressionCap;
    }

    public ImpressionPace getImpressionPace() {
        return impressionPace;
    }
}
