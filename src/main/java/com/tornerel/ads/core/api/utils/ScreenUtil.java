/*
 * Reports whether the device is interactive; it gives false when no power manager is available.
 */
package com.tornerel.ads.core.api.utils;

import android.content.Context;
import android.os.PowerManager;

public class ScreenUtil {
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
