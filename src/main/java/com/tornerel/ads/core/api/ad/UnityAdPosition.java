/*
 * The preset places of a Unity banner, as Unity's ad position numbers.
 */
package com.tornerel.ads.core.api.ad;

public class UnityAdPosition {
    public static final int TOP_CENTER = 0;
    public static final int BOTTOM_CENTER = 1;
    public static final int TOP_LEFT = 2;
    public static final int TOP_RIGHT = 3;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 5;
    public static final int CENTER = 6;

    /**
     * Indexed by the position constants above, so the order of names must match their values 0 to
     * 6.
     */
    private static final String[] DESCS = {"TopCenter", "BottomCenter", "TopLeft", "TopRight",
            "BottomLeft", "BottomRight", "Center"};

    /**
     * A position outside 0 to 6 gives a readable fallback instead of throwing; for example, 9
     * gives "Unknown(9)".
     */
    public static String getDesc(int position) {
        return position >= 0 && position < DESCS.length ? DESCS[position] : "Unknown(" + position + ")";
    }
}
