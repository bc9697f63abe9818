/*
 * Uploads one JSON record with an HTTP POST on a new thread and hands the outcome to an
 * UploadCallback, which decides whether the cached file is deleted.
 */
package com.zalmelia.insight.report;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TrackUploader {
    /**
     * POSTs the JSON content on a background thread; a 2xx answer is a success.
     */
    public static void upload(final String url, final String content, final UploadCallback callback) {
        // Each call starts its own thread, so the caller returns at once and the callback runs on
        // that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second connect and read timeouts bound how long a stalled server can
                    // hold the thread; a timeout arrives as an exception and ends in onFailure.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(content.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Integer division keeps the hundreds digit, so 204 / 100 is 2 and counts as
                    // success, while 302 / 100 is 3 and counts as failure.
                    if (code / 100 == 2) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("HTTP " + code);
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL or a network error, becomes a failure
                    // carrying the exception text, so the cached file stays.
                    callback.onFailure(String.valueOf(e));
                }
            }
        }).start();
    }
}
