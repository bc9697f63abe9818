/*
 * One ad unit's event, as the tracker hands it to its listeners.
 */
package com.tornerel.ads.core.api.tracker;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

public class AdUnitInfo {
    /**
     * Numeric ad type as given by AdType.getType; the loader passes 0 for unit-level request and
     * failure events, where no line item applies.
     */
    private final int adType;
    /**
     * Mutable so that content can be attached later; the loader creates it as null.
     */
    private AdContentInfo adContentInfo;

    public AdUnitInfo(int adType, AdContentInfo adContentInfo) {
        this.adType = adType;
        this.adContentInfo = adContentInfo;
    }

    public int getAdType() {
        return adType;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }
}
