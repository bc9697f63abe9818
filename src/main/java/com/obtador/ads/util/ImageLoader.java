/*
 * Fetches a bitmap over HTTP with 10-second connect and read timeouts, closing the stream and
 * disconnecting even when decoding fails.
 */
package com.obtador.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    /**
     * Downloads and decodes the image on the calling thread; null when either fails.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, and that null goes straight
                // to the caller.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "load " + url + " failed: " + e);
            return null;
        }
    }
}
