/*
 * Shows a banner container as a popup over the Activity, at a Unity preset or at x, y in dp from
 * the top left corner.
 */
package com.tornerel.ads.core.internal.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tornerel.ads.core.api.utils.ViewUtil;

public class UnityBannerController {
    /**
     * Indexed by the UnityAdPosition constants; entry 1, BOTTOM_CENTER, means bottom edge and
     * horizontally centred, and it is also the default gravity.
     */
    private static final int[] PRESET_GRAVITY = {
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};

    private final Activity activity;
    private final FrameLayout container;
    private PopupWindow popupWindow;
    private int gravity = PRESET_GRAVITY[1];
    /**
     * Offsets in pixels, which showAtLocation applies relative to the edges the gravity picks.
     */
    private int x;
    private int y;

    public UnityBannerController(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setPosition(int preset) {
        // Unknown presets fall back to bottom centre, and the offsets are reset so an earlier x, y
        // cannot shift a preset.
        gravity = preset >= 0 && preset < PRESET_GRAVITY.length ? PRESET_GRAVITY[preset] : PRESET_GRAVITY[1];
        x = 0;
        y = 0;
        replace();
    }

    public void setPosition(int x, int y) {
        // Converts dp to pixels; for example, x 10 at density 2.75 gives round(27.5) = 28.
        float density = activity.getResources().getDisplayMetrics().density;
        gravity = Gravity.TOP | Gravity.LEFT;
        this.x = Math.round(x * density);
        this.y = Math.round(y * density);
        replace();
    }

    /**
     * Only a visible popup is moved, by dismissing it and showing it again at the new place; a
     * hidden one keeps the new values for its next show.
     */
    private void replace() {
        if (isShown()) {
            popupWindow.dismiss();
            show();
        }
    }

    public void show() {
        if (popupWindow == null) {
            // The container must have no parent before it becomes popup content; this happens only
            // when a new popup is built.
            ViewUtil.removeFromParent(container);
            popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!popupWindow.isShowing()) {
            // The decor view serves only as the anchor window, while gravity, x and y decide where
            // the popup sits.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
        }
    }

    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShown() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void destroy() {
        hide();
        // Dropping the popup makes the next show build a new one.
        popupWindow = null;
    }
}
