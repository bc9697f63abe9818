/*
 * One line item's event as the tracker hands it to its listeners.
 */
package com.tornerel.ads.core.api.tracker;

import android.support.annotation.NonNull;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * Snapshot of one line item and its ad unit at the time of an event; only the content can change
 * afterwards.
 */
public class TrackerInfo {
    /**
     * Taken from the line item's "ecpm" config value; it is 0 when that value is absent.
     */
    private final float eCPM;
    private final int networkId;
    private final String networkAdUnitId;
    /**
     * Numeric AdType value of the line item.
     */
    private final int adType;
    /**
     * The ad unit's "id" and "name" from its config; the loader reads them with optString, so
     * missing ones arrive as empty strings.
     */
    private final String adUnitId;
    private final String adUnitName;
    /**
     * The loader leaves this null; setAdContentInfo can fill it in later.
     */
    private AdContentInfo adContentInfo;

    public TrackerInfo(float eCPM, int networkId, String networkAdUnitId, int adType, String adUnitId,
                       String adUnitName, AdContentInfo adContentInfo) {
        this.eCPM = eCPM;
        this.networkId = networkId;
        this.networkAdUnitId = networkAdUnitId;
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.adUnitName = adUnitName;
        this.adContentInfo = adContentInfo;
    }

    public float geteCPM() {
        return eCPM;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested content is printed through AdContentInfo.toString, or as null when none is set.
        return "TrackerInfo{eCPM=" + eCPM + ", networkId=" + networkId + ", networkAdUnitId=" + networkAdUnitId
                + ", adType=" + adType + ", adUnitId=" + adUnitId + ", adUnitName=" + adUnitName
                + ", adContentInfo=" + adContentInfo + "}";
    }
}
