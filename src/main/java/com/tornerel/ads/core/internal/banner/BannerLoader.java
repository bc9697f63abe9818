/*
 * Loads banner ads for one container view, turning a line item into a banner adapter only when its
 * frequency cap and pace allow, and placing the loaded ad view centered in the container. After a
 * display, or after a failure while an ad is current, it schedules a main-thread auto refresh.
 * That refresh only runs when the screen is on and the banner counts as visible; otherwise it
 * re-checks every 5 seconds. A Unity mode shows the same container through a controller built on
 * first use, and unityLoaded and unityShown decide whether a newly loaded ad also shows it.
 */
package com.tornerel.ads.core.internal.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.UnityAdPosition;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.internal.adapter.AdAdapter;
import com.tornerel.ads.core.internal.adapter.BannerAd;
import com.tornerel.ads.core.internal.config.model.LineItem;
import com.tornerel.ads.core.internal.factory.AdFactory;
import com.tornerel.ads.core.internal.frequency.FrequencyController;
import com.tornerel.ads.core.internal.loader.result.LoadResult;
import com.tornerel.ads.core.internal.impression.VisibilityTracker;

public class BannerLoader extends AdLoader<BannerAd> {
    private final int defaultState = 0;
    private FrameLayout container;
    /**
     * Created the first time auto refresh is scheduled; message code 0 is the only one posted and
     * triggers checkAndRefresh.
     */
    private Handler refreshHandler;

    private UnityBannerController unityController;
    /**
     * Starts at 0, which equals View.VISIBLE, so the window counts as visible until
     * setWindowVisibility reports otherwise.
     */
    private int windowVisibility;
    private boolean suspended;

    /**
     * Set only by loadUnity and never cleared here; once true, refresh checks use the Unity
     * controller's shown state instead of the visibility checker.
     */
    private boolean unityLoaded;

    // Records whether the Unity banner should be shown
    private boolean unityShown = true;

    public BannerLoader(@NonNull Context context, FrameLayout container) {
        super(context);
        adTypeName = AdType.Banner.getName();
        this.container = container;
    }

    @NonNull
    @Override
    protected LoadResult createAd(LineItem lineItem) {
        LoadResult result = new LoadResult<>();
        AdType adType = lineItem.getAdType();
        if (adType == AdType.Banner) {
            AdAdapter adapter;
            // The cap is checked before the pace, and both before an adapter is built, so a
            // blocked line item never creates one; the error text carries the limit's toString,
            // for example "Enable: true, 3 ads/Hour".
            if (FrequencyController.getInstance().isOverImpressionCap(lineItem)) {
                // Over impCap
                result.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpressionCap().toString());
            } else if (FrequencyController.getInstance().isInImpressionPace(lineItem)) {
                // In pace
                result.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpressionPace().toString());
            } else if ((adapter = AdFactory.createAdapter(context, lineItem)) instanceof CustomBanner) {
                result.adapter = adapter;
                CustomBanner banner = (CustomBanner) adapter;
                banner.setNetworkConfigs(networkConfigs);
                banner.setAdConfig(adConfig);
            } else {
                // A null adapter and an adapter that is not a CustomBanner share this error, told
                // apart only by the appended text.
                result.error = AdError.INVALID_REQUEST()
                        .appendError("LineItem[" + lineItem.getName() + "]"
                                + (adapter != null ? " Is Not Banner" : " Create Adapter Failed"));
            }
        } else {
            result.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In Banner");
        }
        return result;
    }

    /**
     * While suspended, a loaded ad is not put into the container.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setWindowVisibility(int visibility) {
        windowVisibility = visibility;
    }

    private boolean isWindowVisible() {
        return windowVisibility == View.VISIBLE;
    }

    @Override
    protected void onAdLoaded() {
        if (!suspended) {
            BannerAd currentAd = getCurrentAd();
            if (currentAd != null) {
                View adView = null;
                // Errors as well as exceptions from the network's view getter are caught, so a
                // failing adapter leaves the container unchanged.
                try {
                    adView = currentAd.innerGetAdView();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                if (adView != null) {
                    // The view is detached from any previous parent first, since a view that still
                    // has a parent cannot be added to another container.
                    ViewUtil.removeFromParent(adView);

                    container.removeAllViews();
                    container.addView(adView);
                    // The layout params are read after addView because the container supplies
                    // FrameLayout params as it adds the view, which makes this cast hold.
                    FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) adView.getLayoutParams();
                    fp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    adView.setLayoutParams(fp);

                    // Unity is shown only if loadUnity was called and hideUnity has not been
                    // called since, and a controller that is already showing is left alone.
                    if (unityLoaded && unityShown) {
                        if (unityController == null || !unityController.isShown()) {
                            showUnity();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAdFailed(AdError e) {
        // scheduleAutoRefresh reads the current ad's refresh settings, so a failure with no
        // current ad schedules nothing.
        if (currentAd != null) {
            scheduleAutoRefresh();
        }
    }

    @Override
    protected void onAdDisplayed() {
        scheduleAutoRefresh();
    }

    public void setUnityPreset(int preset) {
        LogUtil.d(adTypeName, "setUnityPosition: " + UnityAdPosition.getDesc(preset));
        getUnityController().setPosition(preset);
    }

    public void setUnityCoordinates(int x, int y) {
        LogUtil.d(adTypeName, "setUnityPosition: (" + x + ", " + y + ")");
        getUnityController().setPosition(x, y);
    }

    /**
     * Sets Unity mode before refreshing, so a later onAdLoaded shows the Unity banner and refresh
     * checks follow the Unity rules.
     */
    public void loadUnity() {
        LogUtil.d(adTypeName, "loadAdUnity");
        unityLoaded = true;
        refresh();
    }

    public void showUnity() {
        LogUtil.d(adTypeName, "showUnity");
        unityShown = true;
        getUnityController().show();
    }

    public void hideUnity() {
        LogUtil.d(adTypeName, "hideUnity");
        // The flag is cleared even when no controller exists, which stops the next loaded ad from
        // showing Unity.
        unityShown = false;
        if (unityController != null) {
            unityController.hide();
        }
    }

    @Deprecated
    public void showUnityPreset(int preset) {
        LogUtil.d(adTypeName, "showUnity: " + UnityAdPosition.getDesc(preset));
        unityShown = true;
        getUnityController().setPosition(preset);
        getUnityController().show();
    }

    @Deprecated
    public void showUnityCoordinates(int x, int y) {
        LogUtil.d(adTypeName, "showUnity: (" + x + ", " + y + ")");
        unityShown = true;
        getUnityController().setPosition(x, y);
        getUnityController().show();
    }

    private void scheduleAutoRefresh() {
        if (currentAd.isAutoRefreshEnabled()) {
            LogUtil.d(adTypeName, "Enable Banner AutoRefresh");
            if (refreshHandler == null) {
                // Bound to the main looper, so checks and refreshes run on the UI thread whichever
                // thread schedules them.
                refreshHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            checkAndRefresh();
                        }
                    }
                };
            }
            int refreshTime = currentAd.getAutoRefreshInterval();
            LogUtil.d(adTypeName, "AutoRefresh After: " + refreshTime + "ms");
            // Removing pending messages first keeps at most one timer, so repeated displays
            // restart the countdown instead of stacking; the interval is in milliseconds.
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, refreshTime);
            return;
        }
        LogUtil.d(adTypeName, "Disable Banner AutoRefresh");
    }

    private void checkAndRefresh() {
        boolean isVisible = false;

        // With the screen off, isVisible stays false and the check is simply posted again.
        if (ScreenUtil.isScreenOn(context)) {
            LogUtil.d(adTypeName, "isScreenOn");
            if (unityLoaded) {
                LogUtil.d(adTypeName, "is Load Unity");
                LogUtil.d(adTypeName, "isWindowVisibility: " + isWindowVisible());
                // No controller exists until a Unity position or show call creates one.
                boolean popupShown = unityController != null && unityController.isShown();
                LogUtil.d(adTypeName, "is UnityPopView Shown: " + popupShown);
                boolean hasNoChild = container.getChildCount() == 0;
                LogUtil.d(adTypeName, "hasNoChild: " + hasNoChild);
                // An empty container also counts, so a banner with nothing in it can still refresh
                // while the window is visible.
                isVisible = isWindowVisible() && (hasNoChild || popupShown);
            } else {
                LogUtil.d(adTypeName, "is Load Android");
                boolean hasNoChild = container.getChildCount() == 0;
                // Outside Unity mode the container itself must pass the visibility checker, unless
                // it is empty.
                VisibilityTracker.VisibilityChecker visibilityChecker = new VisibilityTracker.VisibilityChecker();
                boolean isViewFullyVisible = visibilityChecker.isVisible(container, 90, null);
                LogUtil.d(adTypeName, "noChild: " + hasNoChild + ", isVisible: " + isViewFullyVisible);
                LogUtil.d(adTypeName, "isWindowVisibility: " + isWindowVisible());
                isVisible = isWindowVisible() && (hasNoChild || isViewFullyVisible);
            }
        } else {
            LogUtil.d(adTypeName, "isn't ScreenOn");
        }

        // A visible banner refreshes now; otherwise the check is posted again after 5000 ms,
        // repeating until it passes or destroy removes it.
        if (isVisible) {
            LogUtil.d(adTypeName, "Need Refresh, Do AutoRefresh");
            refresh();
            return;
        }
        LogUtil.d(adTypeName, "Needn't Refresh, Delay Check");
        refreshHandler.sendEmptyMessageDelayed(0, 5 * 1000L);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (refreshHandler != null) {
            refreshHandler.removeMessages(0);
        }
        if (unityController != null) {
            unityController.destroy();
        }
    }

    /**
     * Built on first use; the cast requires the loader's context to be an Activity whenever any
     * Unity position or show method runs.
     */
    private UnityBannerController getUnityController() {
        if (unityController == null) {
            unityController = new UnityBannerController((Activity) context, container);
        }
        return unityController;
    }
}
