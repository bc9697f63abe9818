/*
 * A GET on a background thread; the handler hears the body of a 2xx answer, or the failure.
 */
package we.studio.embed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Every call to get runs on its own new thread, independently of any other request.
 */
class EmbedClient {
    /**
     * Subclasses must implement onSuccess, while onFailure by default only logs; both run on the
     * request thread, not on the main thread.
     */
    abstract static class ResponseHandler {
        abstract void onSuccess(String response);

        void onFailure(int statusCode, String response, Throwable throwable) {
            EmbedLog.e("request failed: " + statusCode + " " + response, throwable);
        }
    }

    static void get(final String url, final ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    // A status below 400 reads the normal stream and anything higher reads the
                    // error stream, which can be null. A 3xx answer is read here but still goes to
                    // onFailure.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        // Copies the whole body into memory before the connection is closed.
                        in.transferTo(body);
                        in.close();
                    }
                    connection.disconnect();
                    // Decodes the body as UTF-8, whatever charset the response declares.
                    String response = body.toString(StandardCharsets.UTF_8.name());
                    if (code / 100 == 2) {
                        handler.onSuccess(response);
                    } else {
                        handler.onFailure(code, response, null);
                    }
                } catch (Exception e) {
                    // A status of 0 with a null body tells the handler that an exception was
                    // thrown rather than an HTTP answer received.
                    handler.onFailure(0, null, e);
                }
            }
        }).start();
    }
}
