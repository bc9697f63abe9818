/*
 * An ad network's adapter for one line item. The loader listens to it; the adapter reports its
 * load result, its impression, clicks and closing through the notify methods.
 */
package com.tornerel.ads.core.internal.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.internal.config.model.LineItem;

public abstract class AdAdapter {
    /**
     * The loader builds one of these for each line item it tries. Every callback receives the
     * adapter back, so an implementation can tell which adapter reported.
     */
    public interface Listener {
        void onLoaded(AdAdapter adapter);

        void onFailed(AdAdapter adapter, AdError error);

        void onShown(AdAdapter adapter);

        void onClicked(AdAdapter adapter);

        void onClosed(AdAdapter adapter);
    }

    /**
     * Set by init, which AdFactory calls right after construction, so subclasses can already use
     * them in loadAd.
     */
    protected Context context;
    protected LineItem lineItem;
    /**
     * Without a listener, every notify call is silently dropped, so setListener must be called
     * before loadAd.
     */
    private Listener listener;

    public void init(Context context, LineItem lineItem) {
        this.context = context;
        this.lineItem = lineItem;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void loadAd();

    /**
     * Does nothing by default; subclasses override it to release their resources. The loader calls
     * it when a newer ad of the same loader replaces this one.
     */
    public void destroy() {
    }

    protected void notifyLoaded() {
        if (listener != null) listener.onLoaded(this);
    }

    protected void notifyFailed(AdError error) {
        if (listener != null) listener.onFailed(this, error);
    }

    protected void notifyShown() {
        if (listener != null) listener.onShown(this);
    }

    protected void notifyClicked() {
        if (listener != null) listener.onClicked(this);
    }

    protected void notifyClosed() {
        if (listener != null) listener.onClosed(this);
    }
}
