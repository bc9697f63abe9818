/*
 * The base of the banner views: it holds the response and the listener, builds the ad view in
 * createView, and fires tracker URLs with HTTP GETs on a background thread.
 */
package com.obtador.ads.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obtador.ads.model.response.ad.AdResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses build their view in createView and report through reportImpressions and reportClicks,
 * both of which go straight to sendTrackers.
 */
public abstract class BaseAdView {
    public interface AdListener {
        void onAdLoaded();

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }

    protected Context context;
    protected AdResponse adResponse;
    /**
     * Null until setAdListener is called.
     */
    protected AdListener adListener;

    public BaseAdView(Context context, AdResponse adResponse) {
        this.context = context;
        this.adResponse = adResponse;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * content is whatever the caller passes, such as HTML, an image URL or null; the example's
     * caller skips a null result.
     */
    public abstract View createView(String content);

    protected void reportImpressions(List<String> urls) {
        sendTrackers(urls);
    }

    protected void reportClicks(List<String> urls) {
        sendTrackers(urls);
    }

    /**
     * Returns at once for a null or empty list. The list is copied before the thread starts, so
     * later changes to the caller's list do not reach it; one new thread sends every URL in order.
     */
    public static void sendTrackers(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> copy = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : copy) {
                    // Empty entries are skipped, so a list of a, empty, b sends two requests.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    try {
                        // getResponseCode sends the GET and waits for the status, with 10 s to
                        // connect and 10 s to read; a failure is logged and the loop goes on to
                        // the next URL.
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        Log.d("BaseAdView", "report " + url + ": " + connection.getResponseCode());
                        connection.disconnect();
                    } catch (Exception e) {
                        Log.w("BaseAdView", "report " + url + " failed: " + e);
                    }
                }
            }
        }).start();
    }
}
