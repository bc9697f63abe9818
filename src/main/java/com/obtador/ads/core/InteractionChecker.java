/*
 * Watches a view while it is attached: the first time at least half of it is on screen it counts
 * one impression, and when it leaves the window the listener hears onHide.
 */
package com.obtador.ads.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Checks run on a main-looper handler, since they read view geometry; each registered view gets
 * its own check task and attach listener.
 */
public class InteractionChecker {
    /**
     * Milliseconds between checks while the view is attached but less than half visible.
     */
    private static final long CHECK_INTERVAL = 200;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InteractionChecker(Context context) {
    }

    public void registerForImpression(final View view, final ImpressionListener listener) {
        final Runnable check = new Runnable() {
            // Once set, counted stays true, so a re-attached view is checked again but never
            // reports a second impression.
            private boolean counted;

            @Override
            public void run() {
                // A detached view ends the polling; the attach listener restarts it on the next
                // attach.
                if (counted || !view.isAttachedToWindow()) {
                    return;
                }
                if (isHalfVisible(view)) {
                    counted = true;
                    listener.onImpression(true);
                } else {
                    handler.postDelayed(this, CHECK_INTERVAL);
                }
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(check);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The pending check is removed first, so no poll runs after the view has left the
                // window.
                handler.removeCallbacks(check);
                listener.onHide();
            }
        });
        // A view already attached never gets onViewAttachedToWindow, so the first check is posted
        // here.
        if (view.isAttachedToWindow()) {
            handler.post(check);
        }
    }

    /**
     * Areas are longs so large views cannot overflow int. For a 100×100 view, a visible 100×50
     * rect gives 2·5000 = 10000 ≥ 10000, so exactly half counts; a hidden or zero-size view never
     * counts.
     */
    private static boolean isHalfVisible(View view) {
        Rect rect = new Rect();
        long total = (long) view.getWidth() * view.getHeight();
        return view.isShown() && total > 0 && view.getGlobalVisibleRect(rect)
                && 2L * rect.width() * rect.height() >= total;
    }
}
