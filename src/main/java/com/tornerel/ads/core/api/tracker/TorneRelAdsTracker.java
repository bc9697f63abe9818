/*
 * Hands every ad event of the loaders to the registered listeners, in registration order.
 */
package com.tornerel.ads.core.api.tracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TorneRelAdsTracker {
    /**
     * One tracker for the whole process, shared by every loader.
     */
    private static final TorneRelAdsTracker INSTANCE = new TorneRelAdsTracker();
    /**
     * The copy-on-write list lets a listener register while a dispatch is running; that dispatch
     * goes on over the snapshot taken when it started.
     */
    private final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Wraps one listener callback, such as l -> l.onAdLoaded(info), so that dispatch can call it
     * on each listener.
     */
    public interface Event {
        void send(TrackerListener listener);
    }

    public static TorneRelAdsTracker getInstance() {
        return INSTANCE;
    }

    public void registerListener(TrackerListener listener) {
        listeners.add(listener);
    }

    public void dispatch(Event event) {
        // An exception thrown by one listener ends the loop, so the listeners after it miss this
        // event.
        for (TrackerListener listener : listeners) {
            event.send(listener);
        }
    }
}
