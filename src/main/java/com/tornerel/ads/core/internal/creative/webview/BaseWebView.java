/*
 * A WebView with a transparent background and both scroll bars hidden, so that only the creative's
 * own content shows.
 */
package com.tornerel.ads.core.internal.creative.webview;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
