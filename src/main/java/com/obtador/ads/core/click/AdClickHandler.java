/*
 * Opens what an ad click leads to with an ACTION_VIEW intent: the landing URL, or the deep link,
 * reporting its start, success and failure trackers and falling back to the landing URL.
 */
package com.obtador.ads.core.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obtador.ads.core.view.BaseAdView;
import com.obtador.ads.model.response.DeepLinkInfo;
import com.obtador.ads.model.response.ad.AdResponse;

/**
 * Every method is static; landing and deep-link clicks share open, which reports whether an
 * activity took the intent.
 */
public class AdClickHandler {
    private static final String TAG = "AdClickHandler";

    public static void handleWebClick(Context context, AdResponse adResponse) {
        AdLandingHandler.openLanding(context, adResponse);
    }

    public static void handleLandingClick(Context context, AdResponse adResponse) {
        // With no landing URL the click opens nothing.
        if (!TextUtils.isEmpty(adResponse.landingUrl)) {
            open(context, adResponse.landingUrl);
        }
    }

    public static void handleDeepLinkClick(Context context, AdResponse adResponse) {
        DeepLinkInfo deepLink = adResponse.deepLink;
        // Without a usable deep link it falls back to the landing URL and fires no deep-link
        // trackers.
        if (deepLink == null || TextUtils.isEmpty(deepLink.link)) {
            handleLandingClick(context, adResponse);
            return;
        }
        // Start trackers fire before the attempt, then either the success or the failure trackers;
        // a failed deep link then tries the landing URL as well.
        BaseAdView.sendTrackers(deepLink.dpStart);
        if (open(context, deepLink.link)) {
            BaseAdView.sendTrackers(deepLink.dpSucc);
        } else {
            BaseAdView.sendTrackers(deepLink.dpFail);
            handleLandingClick(context, adResponse);
        }
    }

    private static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context, such as the application, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Log.d(TAG, "open " + url);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + url);
            return false;
        }
    }
}
