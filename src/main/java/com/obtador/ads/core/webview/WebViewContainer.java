/*
 * The web view of an HTML ad; a link followed in the ad is a click for the click listener.
 */
package com.obtador.ads.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * JavaScript is enabled so the ad HTML's scripts run.
 */
public class WebViewContainer extends WebView {
    private View.OnClickListener adClickListener;

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every navigation out of the web view: the page stays as it
                // is, and a followed link becomes a click on this container when a listener is
                // set.
                if (adClickListener != null) {
                    adClickListener.onClick(WebViewContainer.this);
                }
                return true;
            }
        });
    }

    public void loadHtml(String html) {
        // A null base URL loads the HTML with no origin, encoded as utf-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setAdClickListener(View.OnClickListener listener) {
        adClickListener = listener;
    }
}
