/*
 * Holds the application context of the ads SDK; the first ad loader sets it.
 */
package com.tornerel.ads.core.api;

import android.content.Context;

public class TorneRelAds {
    private static final TorneRelAds DEFAULT = new TorneRelAds();
    private Context context;

    public static TorneRelAds getDefault() {
        return DEFAULT;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
