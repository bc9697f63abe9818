/*
 * Checks the creative web view and the creative tracker against StubServer. The page's HTML is
 * loaded as base64 data, and calls on the "CreativeAds" JavaScript bridge and link navigation
 * drive the load and click listeners. trackUrls is expected to send a GET for each non-empty URL
 * and skip the empty ones.
 */
package com.tornerel.ads.core.internal.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;
import android.view.View;

import com.tornerel.ads.core.internal.creative.webview.CreativeEvents;
import com.tornerel.ads.core.internal.creative.webview.CreativeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StubServer;
import testutil.Hits;

@RunWith(RobolectricTestRunner.class)
public class CreativeTest {
    @BeforeClass
    public static void startStub() throws Exception {
        // StubServer.start runs at most one instance for all test classes, so calling it from
        // every class is harmless.
        StubServer.start();
    }

    @Test
    public void pageScriptAndLinksReachTheListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CreativeWebView webView = new CreativeWebView(app);
        final List<String> events = new ArrayList<>();
        webView.setAdLoadListener(new CreativeEvents.LoadListener() {
            @Override
            public void onFinishLoad() {
                events.add("loaded");
            }

            @Override
            public void onFailLoad(int code, String message) {
                events.add("failed " + code + " " + message);
            }
        });
        webView.setAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("clicked");
            }
        });
        // The markup holds '#' and '%', which base64 encoding carries through unchanged; the next
        // assertion decodes the loaded data and compares it with the input.
        String html = "<p style='color:#f00'>50%</p><script>CreativeAds.onAdLoaded()</script>";
        webView.loadHtml(html);
        assertEquals(html, new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT),
                StandardCharsets.UTF_8));

        // Robolectric runs no script: the page's bridge calls are made as the page would.
        CreativeWebView bridge = (CreativeWebView) shadowOf(webView).getJavascriptInterface("CreativeAds");
        // The bridge's load call reaches onFinishLoad and its failure call reaches onFailLoad with
        // the code and message unchanged.
        bridge.onAdLoaded();
        bridge.onAdFailedToLoad(3, "no fill");
        // A link click returns true, so the web view does not navigate itself, and it is reported
        // to the click listener as "clicked".
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://landing.example/"));
        assertEquals(Arrays.asList("loaded", "failed 3 no fill", "clicked"), events);
    }

    @Test
    public void trackUrlsFiresEachNonEmptyUrl() throws Exception {
        // The empty URL in the middle must be skipped, not sent as a request for the bare host.
        CreativeTracker.trackUrls(RuntimeEnvironment.getApplication(),
                Arrays.asList(StubServer.BASE + "/creative/a", "", StubServer.BASE + "/creative/b"));
        // Polls up to 100 times, 100 ms apart, because sending happens on background threads; on
        // timeout it still returns the hits, so the assertions show what arrived.
        List<String> hits = Hits.await("/creative/b", 1);
        assertTrue(hits.toString(), hits.contains("GET ads.stub.example:18080/creative/a"));
        assertTrue(hits.toString(), hits.contains("GET ads.stub.example:18080/creative/b"));
        assertFalse(hits.toString(), hits.contains("GET ads.stub.example:18080/"));
    }
}
