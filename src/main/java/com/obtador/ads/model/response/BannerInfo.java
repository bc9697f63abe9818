/*
 * Serializable banner content: an image URL or HTML, with its size.
 */
package com.obtador.ads.model.response;

import java.io.Serializable;

public final class BannerInfo implements Serializable {
    public String imageUrl;
    public String html;
    public int width;
    public int height;
}
