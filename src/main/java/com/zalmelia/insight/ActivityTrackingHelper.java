/*
 * Holds at most one pending impression update and one pending ad-unit update, and settles them
 * when an activity resumes. If the resumed activity's class name is matched, that activity becomes
 * current, any pending updates are handed to the matcher with it, and both are cleared. Any other
 * activity that resumes gets both updates delivered unchanged through their callbacks. Destroying
 * a matched activity drops them without delivery. InsightManager.init sets application and
 * registers lifecycleCallbacks; InsightManager fills the pending fields.
 */
package com.zalmelia.insight;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalmelia.insight.util.AdSupportChecker;
import com.zalmelia.insight.util.ActivityMatcher;
import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.utils.LogUtil;

public class ActivityTrackingHelper {

    public final String tag = "RewardedVideoAdDataHelper";

    boolean initialized;
    Application application;

    /**
     * A newer update overwrites one that hasn't been delivered, so the earlier one never reaches
     * its callback.
     */
    PendingTrackerUpdate pendingTrackerUpdate;
    PendingAdUnitUpdate pendingAdUnitUpdate;
    private Activity currentActivity;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public final void onActivityResumed(@NonNull Activity activity) {

            LogUtil.d(tag, "the name is " + activity.getClass().getName());

            if (ActivityMatcher.matches(activity.getClass().getName())) {
                currentActivity = activity;

                // applyPending runs only when something is pending. It gets the resumed activity
                // and both updates, either of which may be null.
                if (pendingTrackerUpdate != null || pendingAdUnitUpdate != null) {
                    ActivityMatcher.applyPending(activity, pendingTrackerUpdate, pendingAdUnitUpdate);
                }

                // Both fields are cleared whether or not applyPending ran their callbacks. Any
                // delivery for a matched activity depends on the matcher.
                pendingTrackerUpdate = null;
                pendingAdUnitUpdate = null;
            } else {
                // another activity resumed: deliver the pending updates unchanged
                if (pendingTrackerUpdate != null) {
                    pendingTrackerUpdate.callback.updateTrackInfo(pendingTrackerUpdate.trackerInfo);
                    pendingTrackerUpdate = null;
                }

                if (pendingAdUnitUpdate != null) {
                    pendingAdUnitUpdate.callback.updateAdUnitInfo(pendingAdUnitUpdate.adUnitInfo);
                    pendingAdUnitUpdate = null;
                }
            }
        }

        @Override
        public final void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public final void onActivityDestroyed(@NonNull Activity activity) {
            // Pending updates are dropped without running their callbacks, so those events never
            // reach InsightManager's listeners or its "imp" report.
            if (ActivityMatcher.matches(activity.getClass().getName())) {
                currentActivity = null;
                pendingTrackerUpdate = null;
                pendingAdUnitUpdate = null;
            }
        }
    };

    private static ActivityTrackingHelper instance;

    private ActivityTrackingHelper() {
    }

    public static ActivityTrackingHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityTrackingHelper.class) {
                if (instance == null) {
                    instance = new ActivityTrackingHelper();
                }
            }
        }
        return instance;
    }

    public boolean hasInited() {
        return initialized;
    }

    /**
     * Registers the lifecycle callbacks once; InsightManager.init and the embed SDK share them.
     */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        initialized = true;
    }

    public boolean isTargetNetwork(TrackerInfo trackerInfo) {
        return canHandleTracker(trackerInfo);
    }

    /**
     * Holds the impression like InsightManager does, replacing an undelivered one.
     */
    public void registerLineItemCallShowListener(PendingTrackerUpdate update) {
        pendingTrackerUpdate = update;
    }

    /**
     * Ad units are judged by ad type alone.
     */
    public static boolean canHandleAdUnit(AdUnitInfo adUnitInfo) {
        return AdSupportChecker.isSupported(adUnitInfo.getAdType());
    }

    /**
     * Impressions need the network id and the ad type together to be supported.
     */
    public static boolean canHandleTracker(TrackerInfo trackerInfo) {
        return AdSupportChecker.isSupported(trackerInfo.getNetworkId(), trackerInfo.getAdType());
    }
}
