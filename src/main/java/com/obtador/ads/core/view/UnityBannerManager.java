/*
 * Works out where a banner should sit relative to a view, as one shared instance created lazily by
 * getInstance. Its public fields (context, bannerAd, x, y, position) must be set before
 * computePosition is called.
 */
package com.obtador.ads.core.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.obtador.ads.NathBannerAds;
import com.obtador.ads.util.DisplayUtils;

public class UnityBannerManager {
    private final String tag = "UnityBanner";

    private static UnityBannerManager instance;

    public Context context;
    public Handler handler;
    public PopupWindow popupWindow;
    public NathBannerAds bannerAd;
    public int x;
    public int y;
    /**
     * -1 selects the explicit x and y offsets; 0 to 6 select a preset placement.
     */
    public int position = -1;

    private UnityBannerManager() {

    }

    public static UnityBannerManager getInstance() {
        if (instance == null) {
            synchronized (UnityBannerManager.class) {
                if (instance == null) {
                    instance = new UnityBannerManager();
                }
            }
        }

        return instance;
    }

    public final Point computePosition(View v) {
        // Explicit offsets are in dp, and the view's pixel height is subtracted from y.
        if (position == -1) {
            int xPosition = DisplayUtils.dpToPx(context, x);
            int yPosition = DisplayUtils.dpToPx(context, y) - v.getHeight();
            return new Point(xPosition, yPosition);
        }

        int width = DisplayUtils.dpToPx(context, bannerAd.getAdSize().getWidth());
        int height = DisplayUtils.dpToPx(context, bannerAd.getAdSize().getHeight());

        int x;
        int y;

        // Horizontally, 0, 1 and 6 centre the ad, 2 and 4 use x = 0, and 3 and 5 align it to the
        // right edge. For a 1080 px view and a 960 px ad, centring gives (1080 - 960) / 2 = 60.
        switch (position) {
            case 0:
            case 1:
            case 6:
                x = (v.getWidth() - width) / 2;
                break;
            case 2:
            case 4:
                x = 0;
                break;
            case 3:
            case 5:
                x = v.getWidth() - width;
                break;
            default:
                x = (v.getWidth() - width) / 2;
                Log.w("AdsUnity", "Attempted to position ad with invalid ad position. Using default center horizontal position.");
                break;
        }

        // Vertically, 0, 2 and 3 use minus the view height, 1, 4 and 5 use minus the ad height,
        // and 6 uses the midpoint of the two. Unknown positions log a warning and fall back to
        // minus the ad height.
        switch (position) {
            case 0:
            case 2:
            case 3:
                y= -v.getHeight();
                break;
            case 1:
            case 4:
            case 5:
                y = -height;
                break;
            case 6:
                y = (-v.getHeight() - height) / 2;
                break;
            default:
                y = -height;
                Log.w("AdsUnity", "Attempted to position ad with invalid ad position. Using default bottom vertical position.");
                break;
        }

        return new Point(x, y);
    }

}
