/*
 * Loads one ad unit: refresh walks the ad config's line items in order, skips those that createAd
 * turns down, and loads the next adapter until one fills. Every step goes to the tracker with the
 * line item's info, so its listeners see requests, fills, failures, impressions and clicks.
 */
package com.tornerel.ads.core.internal.banner;

import android.content.Context;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.adapter.AdAdapter;
import com.tornerel.ads.core.internal.config.model.LineItem;
import com.tornerel.ads.core.internal.frequency.FrequencyController;
import com.tornerel.ads.core.internal.loader.result.LoadResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * T is the kind of adapter the subclass creates; the adapter from createAd's LoadResult is cast to
 * T without a check.
 */
public abstract class AdLoader<T extends AdAdapter> {
    protected Context context;
    protected String adTypeName;
    protected JSONObject networkConfigs;
    protected JSONObject adConfig;
    protected T currentAd;
    private final TorneRelAdsTracker tracker = TorneRelAdsTracker.getInstance();

    public AdLoader(Context context) {
        this.context = context;
        // Only the first loader's context is kept for the whole process, and it is stored as the
        // application context.
        TorneRelAds.getDefault().setContext(context);
    }

    /**
     * The ad unit's config holds its "id", "name" and "lineItems"; the network configs go to each
     * adapter as they are.
     */
    public void setAdConfig(JSONObject networkConfigs, JSONObject adConfig) {
        this.networkConfigs = networkConfigs;
        this.adConfig = adConfig;
    }

    public T getCurrentAd() {
        return currentAd;
    }

    public void refresh() {
        LogUtil.d(adTypeName, "refresh");
        // Unit-level events carry type 0 and no content, since no line item has been chosen yet.
        final AdUnitInfo adUnitInfo = new AdUnitInfo(0, null);
        tracker.dispatch(l -> l.onAdUnitRequest(adUnitInfo));
        // This default error is reported only when the config lists no line items; otherwise each
        // skip or failure replaces it with its own error.
        loadLineItem(0, AdError.INVALID_REQUEST().appendError("No LineItem"));
    }

    private void loadLineItem(final int index, AdError lastError) {
        // Read again at every step, so a config replaced by setAdConfig partway through the
        // waterfall takes effect at the next index.
        JSONArray lineItems = adConfig == null ? null : adConfig.optJSONArray("lineItems");
        // End of the waterfall. For example, with two line items that both fail, index 2 arrives
        // here with the second item's error, and the subclass gets onAdFailed.
        if (lineItems == null || index >= lineItems.length()) {
            LogUtil.d(adTypeName, "Load Failed: " + lastError);
            final AdUnitInfo adUnitInfo = new AdUnitInfo(0, null);
            tracker.dispatch(l -> l.onAdUnitFailedToLoad(adUnitInfo));
            onAdFailed(lastError);
            return;
        }
        final LineItem lineItem = LineItem.parse(lineItems.optJSONObject(index));
        // When the LoadResult holds an error, this line item is skipped without sending any
        // request event.
        LoadResult result = createAd(lineItem);
        if (result.error != null) {
            LogUtil.d(adTypeName, "Skip LineItem[" + lineItem.getName() + "]: " + result.error);
            // Moves forward one index. The skipped item's error is the one reported if no later
            // item fills.
            loadLineItem(index + 1, result.error);
            return;
        }
        @SuppressWarnings("unchecked")
        final T ad = (T) result.adapter;
        // Built once per line item and shared by all of its callbacks, so every event of one
        // request reports the same values.
        final TrackerInfo info = new TrackerInfo(lineItem.getECPM(), lineItem.getNetworkId(),
                lineItem.getNetworkAdUnitId(), lineItem.getAdType().getType(), adConfig.optString("id"),
                adConfig.optString("name"), null);
        final AdUnitInfo adUnitInfo = new AdUnitInfo(lineItem.getAdType().getType(), null);
        ad.setListener(new AdAdapter.Listener() {
            @Override
            public void onLoaded(AdAdapter adapter) {
                LogUtil.d(adTypeName, "LineItem[" + lineItem.getName() + "] Loaded");
                tracker.dispatch(l -> l.onAdLoaded(info));
                tracker.dispatch(l -> l.onAdUnitLoaded(adUnitInfo));
                // The previous ad is destroyed only after the new one has become current, and
                // never when the same adapter loads again.
                T previous = currentAd;
                currentAd = ad;
                if (previous != null && previous != ad) {
                    previous.destroy();
                }
                // The subclass hook runs after currentAd is set, so it can already read
                // getCurrentAd.
                onAdLoaded();
            }

            @Override
            public void onFailed(AdAdapter adapter, AdError error) {
                LogUtil.d(adTypeName, "LineItem[" + lineItem.getName() + "] Failed: " + error);
                tracker.dispatch(l -> l.onAdFailedToLoad(info));
                // A failure continues the waterfall from inside the callback, so the items are
                // tried one after another as each adapter answers.
                loadLineItem(index + 1, error);
            }

            @Override
            public void onShown(AdAdapter adapter) {
                LogUtil.d(adTypeName, "LineItem[" + lineItem.getName() + "] Shown");
                // The impression is counted before any tracker event, so frequency checks made
                // from a listener already include it.
                FrequencyController.getInstance().onImpression(lineItem);
                // Line-item events are sent before unit events, and each call-show event before
                // its shown event.
                tracker.dispatch(l -> l.onAdCallShow(info));
                tracker.dispatch(l -> l.onAdShown(info));
                tracker.dispatch(l -> l.onAdUnitCallShow(adUnitInfo));
                tracker.dispatch(l -> l.onAdUnitShown(adUnitInfo));
                onAdDisplayed();
            }

            @Override
            public void onClicked(AdAdapter adapter) {
                tracker.dispatch(l -> l.onAdClicked(info));
                tracker.dispatch(l -> l.onAdUnitClicked(adUnitInfo));
            }

            @Override
            public void onClosed(AdAdapter adapter) {
                tracker.dispatch(l -> l.onAdClosed(info));
                tracker.dispatch(l -> l.onAdUnitClosed(adUnitInfo));
            }
        });
        LogUtil.d(adTypeName, "Request LineItem[" + lineItem.getName() + "]");
        // The request event goes out before loadAd, because an adapter may report its result
        // synchronously from inside loadAd.
        tracker.dispatch(l -> l.onAdRequest(info));
        ad.loadAd();
    }

    /**
     * Clearing currentAd means a later successful load has no previous ad to destroy.
     */
    public void destroy() {
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    /**
     * Must return a non-null LoadResult that holds either an error or an adapter of type T.
     */
    protected abstract LoadResult createAd(LineItem lineItem);

    protected abstract void onAdLoaded();

    protected abstract void onAdFailed(AdError e);

    protected abstract void onAdDisplayed();
}
