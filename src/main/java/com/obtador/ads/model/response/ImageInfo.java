/*
 * Serializable image entry: its position index, URL and size.
 */
package com.obtador.ads.model.response;

import java.io.Serializable;

public final class ImageInfo implements Serializable {
    public int index;
    public String imageUrl;
    public int width;
    public int height;
}
