/*
 * Holds the banner size fixed at construction; the nested AdSize is an immutable width and height
 * pair in dp, read back through getters.
 */
package com.obtador.ads;

public class NathBannerAds {
    private final AdSize adSize;

    public NathBannerAds(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * A banner's size in dp.
     */
    public static class AdSize {
        private final int width;
        private final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
