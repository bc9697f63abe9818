/*
 * Keeps the creative's link navigation out of the web view: a link the user follows is a click,
 * handed to the click listener.
 */
package com.tornerel.ads.core.internal.creative.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerel.ads.core.api.utils.LogUtil;

public class CreativeWebViewClient extends WebViewClient {
    private final Context context;
    private View.OnClickListener clickListener;

    public CreativeWebViewClient(Context context) {
        this.context = context;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("CreativeWebView", "click: " + url);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        return true;
    }
}
