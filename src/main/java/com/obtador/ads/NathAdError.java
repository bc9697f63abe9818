/*
 * Carries an error's numeric code and message; toString gives, for example, NathAdError{1: No
 * Video}.
 */
package com.obtador.ads;

import android.support.annotation.NonNull;

public class NathAdError {
    private final int code;
    private final String message;

    public NathAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "NathAdError{" + code + ": " + message + "}";
    }
}
