/*
 * Callback that receives an ad unit's info to update it.
 */
package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;

public interface AdUnitUpdateCallback {
    void updateAdUnitInfo(AdUnitInfo info);
}
