/*
 * Fires tracking URLs with an HTTP GET on a background thread; an empty URL is skipped.
 */
package com.tornerel.ads.core.internal.tracking;

import android.text.TextUtils;

import com.tornerel.ads.core.api.utils.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackingManager {
    private static final String TAG = "TrackingManager";
    private static final TrackingManager INSTANCE = new TrackingManager();
    /**
     * A single worker thread, so hits are sent one at a time in the order track was called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void track(final String url) {
        // Null and empty URLs are both skipped, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "Skip Empty Url");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // openConnection sends nothing yet; getResponseCode below makes the default
                    // GET request and waits for the reply.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 10 seconds, so a stalled hit can hold the only worker, and
                    // delay the hits queued behind it, for about that long per phase.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    LogUtil.d(TAG, "track " + url + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    // Any error, including a malformed URL, is only logged, and the hit is not
                    // retried.
                    LogUtil.d(TAG, "track " + url + " failed: " + e);
                }
            }
        });
    }
}
