package com.tornerel.ads.core.internal.impression;

import android.graphics.Rect;
import android.view.View;

public class VisibilityTracker {
    public static class VisibilityChecker {
        private final Rect clipRect = new Rect();

        /**
         * True when the view is shown and at least minPercentageViewed of its area is on screen,
         * and, when minVisiblePx is given, at least that many pixels of it.
         */
        public boolean isVisible(View view, int minPercentageViewed, Integer minVisiblePx) {
            if (view == null || !view.isShown() || view.getParent() == null
                    || !view.getGlobalVisibleRect(clipRect)) {
                return false;
            }
            long visibleArea = (long) clipRect.height() * clipRect.width();
            long totalArea = (long) view.getHeight() * view.getWidth();
            if (totalArea <= 0) {
                return false;
            }
            if (minVisiblePx != null && visibleArea < minVisiblePx) {
                return false;
            }
            return 100 * visibleArea >= (long) minPercentageViewed * totalArea;
        }
    }
}
