package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.TrackerInfo;

/**
 * An impression held until an activity resumes, with the callback that delivers it.
 */
public class PendingTrackerUpdate {
    public final TrackerInfo trackerInfo;
    public TrackerUpdateCallback callback;

    public PendingTrackerUpdate(TrackerInfo trackerInfo, TrackerUpdateCallback callback) {
        this.trackerInfo = trackerInfo;
        this.callback = callback;
    }
}
