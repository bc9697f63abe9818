/*
 * Sends creative tracking urls to the shared tracking manager, either one at a time or a whole
 * list in order; a null or empty list sends nothing.
 */
package com.tornerel.ads.core.internal.creative;

import android.content.Context;

import com.tornerel.ads.core.internal.tracking.TrackingManager;

import java.util.List;

public class CreativeTracker {

    /**
     * Hands the url to the tracking manager.
     */
    public static void trackUrl(Context context, String url) {
        TrackingManager.getInstance().track(url);
    }

    public static void trackUrls(Context context, List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                trackUrl(context, url);
            }
        }
    }
}
