/*
 * The ads whose impression is settled by the ad activity they open: full-screen ad types, from a
 * known network (id 0 is none).
 */
package com.zalmelia.insight.util;

import com.tornerel.ads.core.api.model.AdType;

public class AdSupportChecker {
    public static boolean isSupported(int adType) {
        return adType == AdType.Interstitial.getType() || adType == AdType.RewardedVideo.getType();
    }

    public static boolean isSupported(int networkId, int adType) {
        return networkId != 0 && isSupported(adType);
    }
}
