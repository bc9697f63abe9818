/*
 * Robolectric tests for the banner ad views and the Unity banner manager, run against a local stub
 * server. Each test parses an example ad response from a JSON file, lays a view out at a fixed
 * size in a real test activity, and checks the listener events, the activities started and the
 * tracker hits the stub records. The stub starts once for the class, and the JSON is read again
 * before each test, so edits one test makes to it don't carry over.
 */
package com.obtador.ads.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.obtador.ads.NathBannerAds;
import com.obtador.ads.model.response.ad.AdResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stub.StubServer;
import testutil.Hits;

/**
 * A fixed 360x640 dp screen at mdpi, where one dp is one pixel, so sizes such as 320 compare
 * directly with pixel values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ObtadorBannerTest {
    private Activity activity;
    private JSONObject json;

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The path is resolved against the directory the tests run in.
        json = new JSONObject(new String(Files.readAllBytes(Paths.get("example/ad-response.json"))));
    }

    /**
     * Lays the view out at 320x50 and idles the main looper, so posted work such as the loaded and
     * shown callbacks has run before the assertions.
     */
    private View show(BaseAdView adView, String content) {
        View view = adView.createView(content);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(320, 50));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void parsesEverySection() {
        AdResponse response = AdResponse.parseResponse(json);
        assertEquals(320, response.banner.width);
        assertEquals(2, response.nativeAd.images.size());
        assertEquals(160, response.nativeAd.images.get(1).width);
        // The example's trackers point at the stub's base URL, so the tests can see their hits.
        assertEquals(List.of(StubServer.BASE + "/imp/1", StubServer.BASE + "/imp/2"), response.impressionTrackers);
        assertEquals(List.of(StubServer.BASE + "/video/start"), response.getVideo().videoStart);
        assertEquals("gemgem://ad/1", response.deepLink.link);
        assertTrue(response.getVideo().videoPause.isEmpty());

        // Removing the section checks that a missing banner parses as null rather than failing.
        json.remove("banner");
        AdResponse noBanner = AdResponse.parseResponse(json);
        assertNull(noBanner.banner);
        // Without a banner the image view takes its size from the first native image.
        View view = new ImageBannerAdView(activity, noBanner).createView(StubServer.BASE + "/files/banner.png");
        assertEquals(320, view.getLayoutParams().width);
    }

    @Test
    public void imageBannerReportsImpressionsAndClicksAndOpensTheDeepLink() throws Exception {
        ImageBannerAdView adView = new ImageBannerAdView(activity, AdResponse.parseResponse(json));
        final StringBuilder events = new StringBuilder();
        adView.setAdListener(new BaseAdView.AdListener() {
            @Override
            public void onAdLoaded() {
                events.append("loaded ");
            }

            @Override
            public void onAdShown() {
                events.append("shown ");
            }

            @Override
            public void onAdClicked() {
                events.append("clicked ");
            }

            @Override
            public void onAdClosed() {
            }
        });
        View view = show(adView, StubServer.BASE + "/files/banner.png");
        assertEquals("loaded shown ", events.toString());
        // Tracker requests are checked through the hits the stub has recorded, waiting until the
        // given count is reached.
        Hits.await("/imp/2", 1);

        // Counted before the click because the shared stub may already hold hits on this tracker;
        // the last assertion expects exactly one more.
        long clicks = Hits.count("/click/2");
        view.performClick();
        assertEquals("loaded shown clicked ", events.toString());
        // The click opens the deep link with ACTION_VIEW, found as the next activity the
        // application started.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("gemgem://ad/1", intent.getDataString());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The message shows all hits if the deep link's start tracker is missing.
        List<String> hits = Hits.await("/dp/succ", 1);
        assertTrue(hits.toString(), hits.contains("GET ads.stub.example:18080/dp/start"));
        assertEquals(clicks + 1, Hits.await("/click/2", (int) clicks + 1).stream().filter(h -> h.contains("/click/2")).count());
    }

    @Test
    public void videoBannerClickPrefersTheLandingUrl() throws Exception {
        AdResponse response = AdResponse.parseResponse(json);
        // A video banner needs no content string.
        View view = show(new VideoBannerAdView(activity, response), null);
        view.performClick();
        // When both are set, the landing URL wins over the deep link.
        assertEquals(StubServer.BASE + "/landing", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        Hits.await("/video/start", 1);
        // The impression sends the video's start trackers without adding them to the response.
        assertEquals(2, response.impressionTrackers.size());

        // An empty landing URL falls back to the deep link.
        json.put("landing", "");
        View second = show(new VideoBannerAdView(activity, AdResponse.parseResponse(json)), null);
        second.performClick();
        assertEquals("gemgem://ad/1", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        // With neither a video nor a native section there is nothing to show, and createView
        // returns null.
        json.remove("video");
        json.remove("native");
        assertNull(new VideoBannerAdView(activity, AdResponse.parseResponse(json)).createView(null));
    }

    @Test
    public void webBannerClickNeedsAListener() {
        View view = show(new WebBannerAdView(activity, AdResponse.parseResponse(json)), "<a href='x'>ad</a>");
        shadowOf((android.webkit.WebView) view).getWebViewClient()
                .shouldOverrideUrlLoading((android.webkit.WebView) view, StubServer.BASE + "/landing");
        // With no listener set, a link followed in the web view starts no activity.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unityManagerComputesPresetAndExplicitPositions() {
        // The manager is a shared instance, so the test sets its fields directly instead of going
        // through a load.
        UnityBannerManager manager = UnityBannerManager.getInstance();
        manager.context = activity;
        manager.bannerAd = new NathBannerAds(new NathBannerAds.AdSize(320, 50));
        View v = new View(activity);
        // A host view of 1080x100 pixels, against a banner of 320x50.
        v.layout(0, 0, 1080, 100);
        // Preset 5 gives x = 1080 - 320 = 760 and y = -50, the banner's height above zero.
        manager.position = 5;
        assertEquals(new Point(1080 - 320, -50), manager.computePosition(v));
        // Preset 6 gives x = (1080 - 320) / 2 = 380 and y = (-100 - 50) / 2 = -75.
        manager.position = 6;
        assertEquals(new Point((1080 - 320) / 2, (-100 - 50) / 2), manager.computePosition(v));
        // A negative position uses the explicit x and y, with y moved up by the view's height: 30
        // - 100 = -70.
        manager.position = -1;
        manager.x = 10;
        manager.y = 30;
        assertEquals(new Point(10, 30 - 100), manager.computePosition(v));
    }
}
