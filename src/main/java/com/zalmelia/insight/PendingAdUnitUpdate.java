package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;

/**
 * An ad unit's show held until an activity resumes, with the callback that delivers it.
 */
public class PendingAdUnitUpdate {
    public final AdUnitInfo adUnitInfo;
    public final AdUnitUpdateCallback callback;

    public PendingAdUnitUpdate(AdUnitInfo adUnitInfo, AdUnitUpdateCallback callback) {
        this.adUnitInfo = adUnitInfo;
        this.callback = callback;
    }
}
