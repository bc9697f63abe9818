/*
 * Groups the listener type that reports whether a creative finished or failed loading.
 */
package com.tornerel.ads.core.internal.creative.webview;

public class CreativeEvents {
    public interface LoadListener {
        void onFinishLoad();

        void onFailLoad(int code, String message);
    }
}
