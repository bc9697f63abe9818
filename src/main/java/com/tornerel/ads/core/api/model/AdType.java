/*
 * Ad kinds, each with a numeric type and a name; fromName maps a config's name string back to its
 * kind.
 */
package com.tornerel.ads.core.api.model;

public enum AdType {
    Banner(1, "Banner"),
    Interstitial(2, "Interstitial"),
    Native(3, "Native"),
    RewardedVideo(4, "RewardedVideo"),
    Splash(5, "Splash");

    private final int type;
    private final String name;

    AdType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * A name that matches no type gives null.
     */
    public static AdType fromName(String name) {
        // The match is exact and case-sensitive. A null name matches nothing and gives null,
        // because equals is called on the constant's own name.
        for (AdType adType : values()) {
            if (adType.name.equals(name)) {
                return adType;
            }
        }
        return null;
    }
}
