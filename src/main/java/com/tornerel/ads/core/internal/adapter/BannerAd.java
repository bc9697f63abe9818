/*
 * A banner adapter: it hands out its view, which counts as shown once it is attached to a window,
 * and tells whether the loader refreshes it and after how many milliseconds.
 */
package com.tornerel.ads.core.internal.adapter;

import android.view.View;

public abstract class BannerAd extends AdAdapter {
    private boolean shown;

    protected abstract View getAdView();

    public View innerGetAdView() {
        View view = getAdView();
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown) {
                        shown = true;
                        notifyShown();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public abstract boolean isAutoRefreshEnabled();

    public abstract int getAutoRefreshInterval();
}
