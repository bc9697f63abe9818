/*
 * The embed SDK's name for com.zalmelia.insight.ActivityTrackingHelper: one helper holds an
 * impression until the ad activity's lifecycle settles it, for both SDKs.
 */
package we.studio.embed;

import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.zalmelia.insight.ActivityTrackingHelper;
import com.zalmelia.insight.PendingTrackerUpdate;
import com.zalmelia.insight.TrackerUpdateCallback;

class RewardedVideoAdDataHelper {
    static ActivityTrackingHelper getInstance() {
        return ActivityTrackingHelper.getInstance();
    }

    abstract static class LineItemCallShowListener extends PendingTrackerUpdate implements TrackerUpdateCallback {
        LineItemCallShowListener(TrackerInfo trackerInfo) {
            super(trackerInfo, null);
            callback = this;
        }
    }
}
