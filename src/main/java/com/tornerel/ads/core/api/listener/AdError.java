/*
 * Why an ad could not be loaded: a code and a message that appendError extends.
 */
package com.tornerel.ads.core.api.listener;

import android.support.annotation.NonNull;

public class AdError {
    private final int code;
    private String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Each factory call builds a fresh instance, so appendError on one error never changes
     * another. The codes are 1, 2 and 3.
     */
    public static AdError INVALID_REQUEST() {
        return new AdError(1, "Invalid Request");
    }

    public static AdError OVER_IMP_CAP() {
        return new AdError(2, "Over Impression Cap");
    }

    public static AdError IN_IMP_PACE() {
        return new AdError(3, "In Impression Pace");
    }

    /**
     * Changes this error's message in place and returns it for chaining;
     * INVALID_REQUEST().appendError("No LineItem") reads "Invalid Request, No LineItem".
     */
    public AdError appendError(String error) {
        message += ", " + error;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{" + code + ": " + message + "}";
    }
}
