/*
 * Recognizes a network's full-screen ad activity by its class name, and hands held updates on with
 * what that activity tells of the ad: its title and the URL it was opened with.
 */
package com.zalmelia.insight.util;

import android.app.Activity;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.zalmelia.insight.PendingAdUnitUpdate;
import com.zalmelia.insight.PendingTrackerUpdate;

public class ActivityMatcher {
    public static boolean matches(String className) {
        return className != null && className.endsWith("AdActivity");
    }

    public static void applyPending(Activity activity, PendingTrackerUpdate trackerUpdate,
                                    PendingAdUnitUpdate adUnitUpdate) {
        AdContentInfo content = new AdContentInfo(String.valueOf(activity.getTitle()), null, null, null, null,
                activity.getPackageName(), null, null,
                activity.getIntent() == null ? null : activity.getIntent().getDataString());
        if (trackerUpdate != null) {
            if (trackerUpdate.trackerInfo.getAdContentInfo() == null) {
                trackerUpdate.trackerInfo.setAdContentInfo(content);
            }
            trackerUpdate.callback.updateTrackInfo(trackerUpdate.trackerInfo);
        }
        if (adUnitUpdate != null) {
            if (adUnitUpdate.adUnitInfo.getAdContentInfo() == null) {
                adUnitUpdate.adUnitInfo.setAdContentInfo(content);
            }
            adUnitUpdate.callback.updateAdUnitInfo(adUnitUpdate.adUnitInfo);
        }
    }
}
