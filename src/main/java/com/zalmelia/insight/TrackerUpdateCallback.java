/*
 * Receives a held TrackerInfo when it is delivered, after ActivityMatcher.applyPending may have
 * filled in its ad content.
 */
package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.TrackerInfo;

public interface TrackerUpdateCallback {
    void updateTrackInfo(TrackerInfo info);
}
