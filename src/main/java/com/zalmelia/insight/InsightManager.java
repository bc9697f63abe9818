/*
 * Relays ad events from the ad SDK's global tracker to listeners registered here, and on init
 * uploads track records cached on disk. init wires the activity-lifecycle helper into the
 * Application, registers one forwarding listener with the SDK tracker, and then, if reporting is
 * on and a network is connected, reads each cache file the filter accepts and hands its content to
 * the uploader. Impressions for ad types the helper can handle are parked on the helper until an
 * activity resumes, so listeners and the "imp" report get the info the helper passes back. A click
 * is reported with the last stored impression info when that impression was of the clicked ad.
 */
package com.zalmelia.insight;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalmelia.insight.cache.TrackCache;
import com.zalmelia.insight.cache.TrackCacheFilter;
import com.zalmelia.insight.report.TrackUploader;
import com.zalmelia.insight.report.TrackReporter;
import com.zalmelia.insight.report.UploadCallback;
import com.zalmelia.insight.util.FileUtils;
import com.zalmelia.insight.util.NetworkUtils;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InsightManager {

    private static final String TAG = "InsightManager";

    private static volatile InsightManager mInstance;
    /**
     * Every forwarded event goes to each listener in this list, in registration order. All reads
     * and writes lock on the list itself.
     */
    private ArrayList<TrackerListener> mTrackerListenerList = new ArrayList<>();
    /**
     * Read only inside init, so setReportStatus(false) must come before init to skip the
     * cached-track upload. Defaults to true.
     */
    private boolean mReportStatus = true;

    /**
     * Info from the last delivered impression. It is set on each onAdCallShow delivery and never
     * cleared; a later click on the same ad is reported with it.
     */
    private TrackerInfo mUploadInfo;

    private InsightManager() {
    }

    /**
     * Lazily creates the single instance. Every later call returns the same object.
     */
    public static InsightManager getInstance() {
        if (mInstance == null) {
            synchronized (InsightManager.class) {
                if (mInstance == null) {
                    mInstance = new InsightManager();
                }
            }
        }

        return mInstance;
    }

    private interface Action<T> {
        void invoke(T data);
    }

    /**
     * Loops over an array snapshot, so a listener that registers or unregisters during dispatch on
     * this thread doesn't break the loop; the lock is reentrant. Listeners run while the lock is
     * held, so a slow listener also blocks register and unregister calls from other threads.
     */
    private void invokeAllListeners(Action<TrackerListener> action) {
        synchronized (mTrackerListenerList) {
            for (Object item : mTrackerListenerList.toArray()) {

                LogUtil.d(TAG, "invokeAllListeners");
                action.invoke((TrackerListener) item);
            }
        }
    }

    /**
     * Each call registers another forwarding listener with the SDK tracker. Calling init twice
     * would deliver, and report, every event twice.
     */
    private void track() {
        TorneRelAdsTracker.getInstance().registerListener(new TrackerListener() {
            @Override
            public void onAdCallShow(final TrackerInfo trackerInfo) {

                // Supported network-and-ad-type pairs are not delivered here. The update is parked
                // on the helper, replacing any earlier undelivered one. It runs when an activity
                // next resumes; it is dropped if a matching activity is destroyed first.
                if (ActivityTrackingHelper.canHandleTracker(trackerInfo)) {
                    // deliver once the ad activity's lifecycle tells how to handle it
                    ActivityTrackingHelper.getInstance().pendingTrackerUpdate = new PendingTrackerUpdate(trackerInfo, new TrackerUpdateCallback() {
                        @Override
                        public void updateTrackInfo(TrackerInfo info) {
                            // Runs the same steps as the direct path below, but with the info the
                            // helper hands back, which may differ from the original trackerInfo.
                            mUploadInfo = info;
                            TrackReporter.report(TorneRelAds.getDefault().getContext(), info, "imp");
                            invokeAllListeners(new Action<TrackerListener>() {
                                @Override
                                public void invoke(TrackerListener data) {
                                    data.onAdCallShow(info);
                                }
                            });
                        }
                    });

                    // Returns so the impression isn't reported or delivered a second time through
                    // the direct path.
                    return;
                }

                // Stored before reporting and notifying listeners, so a click raised from inside a
                // listener already sees this impression.
                mUploadInfo = trackerInfo;
                TrackReporter.report(TorneRelAds.getDefault().getContext(), trackerInfo, "imp");
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdCallShow(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdClicked(final TrackerInfo trackerInfo) {
                // Prefers the stored impression info of the same ad over the click's own info, so
                // listeners and the report see the same data that was sent with "imp". The
                // "click" report is sent once, whatever the number of listeners.
                final TrackerInfo info = mUploadInfo != null && mUploadInfo.getNetworkId() == trackerInfo.getNetworkId()
                        && TextUtils.equals(mUploadInfo.getNetworkAdUnitId(), trackerInfo.getNetworkAdUnitId())
                        ? mUploadInfo : trackerInfo;
                TrackReporter.report(TorneRelAds.getDefault().getContext(), info, "click");
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdClicked(info);
                    }
                });
            }

            @Override
            public void onAdClosed(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdClosed(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdFailedToLoad(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdLoaded(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdLoaded(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdRequest(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdRequest(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdShown(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdShown(trackerInfo);
                    }
                });
            }

            @Override
            public void onAdUnitCallShow(final AdUnitInfo adUnitInfo) {

                // Logs under the helper's tag so ad-unit parking and its lifecycle delivery show
                // up together in logs.
                LogUtil.d("RewardedVideoAdDataHelper", "onAdUnitCallShow ");

                // Ad units are checked by ad type only, unlike impressions, which also check the
                // network id.
                if (ActivityTrackingHelper.canHandleAdUnit(adUnitInfo)) {
                    // Parks the update in the same way as onAdCallShow. No report is sent and
                    // mUploadInfo is not touched, on either path.
                    ActivityTrackingHelper.getInstance().pendingAdUnitUpdate = new PendingAdUnitUpdate(adUnitInfo, new AdUnitUpdateCallback() {
                        @Override
                        public void updateAdUnitInfo(AdUnitInfo info) {

                            LogUtil.d("RewardedVideoAdDataHelper", "onAdUnitCallShow update trace info " + info.getAdContentInfo().toString());

                            invokeAllListeners(new Action<TrackerListener>() {
                                @Override
                                public void invoke(TrackerListener data) {
                                    data.onAdUnitCallShow(info);
                                }
                            });
                        }
                    });

                    // Returns so listeners don't also get the original adUnitInfo right away.
                    return;
                }

                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitCallShow(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitClicked(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitClicked(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitClosed(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitClosed(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitFailedToLoad(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitFailedToLoad(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitLoaded(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitLoaded(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitRequest(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitRequest(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitRewardFailed(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitRewardFailed(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitRewarded(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitRewarded(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitShown(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitShown(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitVideoCompleted(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitVideoCompleted(adUnitInfo);
                    }
                });
            }

            @Override
            public void onAdUnitVideoStarted(final AdUnitInfo adUnitInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onAdUnitVideoStarted(adUnitInfo);
                    }
                });
            }

            @Override
            public void onRewardFailed(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onRewardFailed(trackerInfo);
                    }
                });
            }

            @Override
            public void onRewarded(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onRewarded(trackerInfo);
                    }
                });
            }

            @Override
            public void onVideoCompleted(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onVideoCompleted(trackerInfo);
                    }
                });
            }

            @Override
            public void onVideoStarted(final TrackerInfo trackerInfo) {
                invokeAllListeners(new Action<TrackerListener>() {
                    @Override
                    public void invoke(TrackerListener data) {
                        data.onVideoStarted(trackerInfo);
                    }
                });
            }
        });
    }


    public boolean getReportStatus() {
        return mReportStatus;
    }

    /**
     * The application context must be an Application, or the cast throws. Each call registers the
     * lifecycle callbacks again.
     */
    public void init(Context context) {
        ActivityTrackingHelper trackingHelper = ActivityTrackingHelper.getInstance();
        trackingHelper.application = (Application) context.getApplicationContext();
        trackingHelper.application.registerActivityLifecycleCallbacks(trackingHelper.lifecycleCallbacks);
        trackingHelper.initialized = true;

        // Tracking is wired before the reporting check and the try block, so events are forwarded
        // even when reporting is off or the upload fails.
        track();

        Context appContext = context.getApplicationContext();

        // The catch covers both Exception and Error. Any failure while reading the cache or
        // starting an upload is printed, and init returns normally.
        try {
            if (!mReportStatus) {
                return;
            }

            NetworkInfo activeNetwork = NetworkUtils.getActiveNetworkInfo(appContext);
            // A null active network counts as offline, so nothing is uploaded and the cache stays
            // for a later init.
            boolean isNetworkConnected = activeNetwork != null && activeNetwork.isConnected();

            if (!isNetworkConnected) {
                LogUtil.d("Submitter", "Network Is Not Connected");
                return;
            }

            // upload the tracks cached on disk
            TrackCache trackCache = TrackCache.get(appContext);
            // If the directory can't be listed, listFiles returns null. The loop then throws a
            // NullPointerException, which the catch below absorbs, so nothing is uploaded.
            File[] trackFileList = trackCache.cacheDir.listFiles(new TrackCacheFilter(trackCache));

            List<TrackCache.CachedTrack> cacheTrackList = new ArrayList<>();
            for (File trackFile : trackFileList) {
                String trackContent = FileUtils.readFile(trackFile);
                // Null or empty content is skipped, so those files are neither uploaded nor passed
                // to a callback.
                if (TextUtils.isEmpty(trackContent))
                    continue;

                TrackCache.CachedTrack cachedTrack = new TrackCache.CachedTrack();
                // The file name goes into the entry with its content. Both reach UploadCallback,
                // which gets the whole entry.
                cachedTrack.name = trackFile.getName();
                cachedTrack.content = trackContent;
                cacheTrackList.add(cachedTrack);
            }

            // Only logs. The upload loop below simply has no work to do.
            if (cacheTrackList.isEmpty()) {
                LogUtil.d("Submitter", "No Cached Track");
            }

            for (TrackCache.CachedTrack track : cacheTrackList) {
                LogUtil.d("Submitter", "the filename is " + track.name);
                // Each cached track is uploaded on its own, with a callback bound to its entry. An
                // upload that fails doesn't stop the ones after it from starting.
                TrackUploader.upload("https://config.tracker.example/ggza", track.content,
                        new UploadCallback(appContext, track));
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice gets each event twice.
     */
    public void registerTrackListener(TrackerListener listener) {
        synchronized (mTrackerListenerList) {
            mTrackerListenerList.add(listener);
        }

    }

    /**
     * Only changes what a later init call does. It doesn't stop events from being forwarded or
     * reported.
     */
    public void setReportStatus(boolean status) {
        mReportStatus = status;
    }

    /**
     * ArrayList.remove drops only the first occurrence, so a listener registered twice needs two
     * calls. Unregistering an unknown listener does nothing.
     */
    public void unRegisterTrackListener(TrackerListener listener) {
        synchronized (mTrackerListenerList) {
            if (mTrackerListenerList.contains(listener)) {
                mTrackerListenerList.remove(listener);
            }
        }
    }
}
