/*
 * Told when a watched view counts an impression and when it hides.
 */
package com.obtador.ads.core;

public interface ImpressionListener {
    void onImpression(boolean isVisible);

    void onHide();
}
