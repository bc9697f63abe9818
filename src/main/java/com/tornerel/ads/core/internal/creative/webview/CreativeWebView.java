/*
 * Web view that renders ad creative HTML and lets the page's script report load results back to
 * Java. It registers itself with JavaScript as CreativeAds, so page code calling onAdLoaded or
 * onAdFailedToLoad reaches the load listener, while clicks go to the custom web view client. If no
 * listener is set, these callbacks are only logged.
 */
package com.tornerel.ads.core.internal.creative.webview;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tornerel.ads.core.api.utils.LogUtil;

import java.nio.charset.StandardCharsets;

public class CreativeWebView extends BaseWebView {
    private final String tag = "CreativeWebView";
    private CreativeEvents.LoadListener loadListener;
    private CreativeWebViewClient webViewClient;

    public CreativeWebView(Context context) {
        super(context);
        // JavaScript has to be on for the page to call the bridge methods below.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "CreativeAds");
        webViewClient = new CreativeWebViewClient(context);
        setWebViewClient(webViewClient);
    }

    /**
     * The annotation is what lets page script call this method through the CreativeAds bridge;
     * without it, the method is hidden from the page.
     */
    @JavascriptInterface
    public void onAdLoaded() {
        LogUtil.d(tag, "onAdLoaded");
        if (loadListener != null) {
            loadListener.onFinishLoad();
        }
    }

    @JavascriptInterface
    public void onAdFailedToLoad(int code, String message) {
        LogUtil.d(tag, "onAdFailedToLoad: code is " + code + ", message is " + message);
        if (loadListener != null) {
            loadListener.onFailLoad(code, message);
        }
    }

    public void setAdClickListener(View.OnClickListener listener) {
        webViewClient.setClickListener(listener);
    }

    public void setAdLoadListener(CreativeEvents.LoadListener listener) {
        loadListener = listener;
    }

    public void loadHtml(String html) {
        // The HTML becomes the page content, sent as base64 so that '#' and '%' in it are not read
        // as URL syntax, and no base URL is set.
        loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
    }
}
