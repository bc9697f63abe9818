/*
 * Exercises the banner loader under Robolectric: each test feeds it a JSON ad unit, runs the main
 * looper, and checks which view the container shows and which tracker callbacks fired. A dynamic
 * proxy is registered once on the shared tracker and records each callback whose first argument is
 * a TrackerInfo as "methodName networkAdUnitId" in a static list, which setUp clears before each
 * test. The other tests check that createAd turns down line items it cannot serve, how impression
 * caps and pacing count impressions, and how the Unity popup is placed and hidden.
 */
package com.tornerel.ads.core.internal.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerel.ads.core.api.ad.UnityAdPosition;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.internal.config.model.LineItem;
import com.tornerel.ads.core.internal.frequency.FrequencyController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {
    /**
     * Static because the listener that fills it is registered on a process-wide singleton and
     * outlives each test instance; clearing it in setUp keeps each test to its own events.
     */
    private static final List<String> EVENTS = new ArrayList<>();
    /**
     * Keeps setUp from registering another recording proxy before every test.
     */
    private static boolean registered;
    private Activity activity;
    private FrameLayout container;
    private BannerLoader loader;

    @Before
    public void setUp() {
        if (!registered) {
            registered = true;
            // One handler implements every TrackerListener method, so callbacks added to the
            // interface are recorded without changing the test; returning null suits the void
            // callbacks.
            TorneRelAdsTracker.getInstance().registerListener((TrackerListener) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                        if (args[0] instanceof TrackerInfo) {
                            EVENTS.add(method.getName() + " " + ((TrackerInfo) args[0]).getNetworkAdUnitId());
                        }
                        return null;
                    }));
        }
        EVENTS.clear();
        // A fresh activity per test, with the container as its content, so the loader's views are
        // attached to a real window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        loader = new BannerLoader(activity, container);
    }

    /**
     * Builds a Banner line item whose name and network ad unit id are both the given name; extra
     * is spliced in just before the closing brace, so it must begin with a comma, such as
     * ",\"impCap\":{...}".
     */
    private static String lineItem(String name, String extra) {
        return "{\"name\":\"" + name + "\",\"adType\":\"Banner\",\"className\":\"happy.crazy.gemgem.example.ExampleBanner\","
                + "\"networkId\":7,\"networkAdUnitId\":\"" + name + "\"" + extra + "}";
    }

    /**
     * Reads the first child of the container as a TextView; this throws if nothing is shown or the
     * view is of another type.
     */
    private String shownText() {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void waterfallSkipsLimitedLineItemsAndAutoRefreshes() throws Exception {
        // Waterfall of three: "capped" allows 0 impressions per hour, so it is over its cap before
        // any impression; "paced" allows one per minute and has had none yet, so it serves;
        // "house" has no limits. Auto refresh is every 1000 ms.
        loader.setAdConfig(new JSONObject(), new JSONObject("{\"id\":\"unit\",\"name\":\"Unit\",\"autoRefresh\":1000,\"lineItems\":["
                + lineItem("capped", ",\"impCap\":{\"key_enable\":1,\"key_count\":0,\"key_type\":\"h\"}") + ","
                + lineItem("paced", ",\"impPace\":{\"key_enable\":1,\"key_count\":1,\"key_type\":\"m\"}") + ","
                + lineItem("house", "") + "]}"));
        // refresh only queues work on the main looper, so the idle call that follows is needed
        // before the view exists.
        loader.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Example banner: paced", shownText());
        // The expected order is request, loaded, call show, shown, with no request at all for
        // "capped".
        assertEquals(List.of("onAdRequest paced", "onAdLoaded paced", "onAdCallShow paced", "onAdShown paced"), EVENTS);

        // Advancing by the auto refresh interval reloads; "paced" now falls inside its one-minute
        // pace after the impression just shown, so the waterfall goes on to "house".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Example banner: house", shownText());
        // The refreshed ad replaces the previous view rather than being added beside it.
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        assertEquals("onAdClicked house", EVENTS.get(EVENTS.size() - 1));
    }

    @Test
    public void createAdTurnsDownWhatCannotServeABanner() throws Exception {
        // An Interstitial line item is refused; createAd reports the refusal through the error of
        // its result instead of throwing.
        String wrongType = loader.createAd(LineItem.parse(new JSONObject(
                lineItem("inter", "").replace("\"Banner\"", "\"Interstitial\"")))).error.toString();
        assertTrue(wrongType, wrongType.contains("LineItem AdType[Interstitial] Can't Be Used In Banner"));
        // With java.lang.Object as the class name no adapter can be built, and the error names the
        // line item.
        String noAdapter = loader.createAd(LineItem.parse(new JSONObject(
                lineItem("none", "").replace("happy.crazy.gemgem.example.ExampleBanner", "java.lang.Object")))).error.toString();
        assertTrue(noAdapter, noAdapter.contains("LineItem[none] Create Adapter Failed"));
    }

    @Test
    public void frequencyLimitsCountImpressionsInTheirWindow() throws Exception {
        // A cap of 2 per minute: after one impression the count is 1 and still under; after the
        // second it reaches 2 and isOverImpressionCap turns true, so reaching the count already
        // counts as over.
        LineItem capped = LineItem.parse(new JSONObject(lineItem("cap2",
                ",\"impCap\":{\"key_enable\":1,\"key_count\":2,\"key_type\":\"m\"}")));
        FrequencyController frequency = FrequencyController.getInstance();
        frequency.onImpression(capped);
        assertFalse(frequency.isOverImpressionCap(capped));
        frequency.onImpression(capped);
        assertTrue(frequency.isOverImpressionCap(capped));
        assertEquals("Enable: true, 2 ads/Min", capped.getImpressionCap().toString());

        LineItem paced = LineItem.parse(new JSONObject(lineItem("pace30d",
                ",\"impPace\":{\"key_enable\":1,\"key_count\":30,\"key_type\":\"d\"}")));
        // No impression yet, so the pace does not apply; after one, the item stays inside its pace
        // window.
        assertFalse(frequency.isInImpressionPace(paced));
        frequency.onImpression(paced);
        assertTrue(frequency.isInImpressionPace(paced));
        // 30 days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, larger than an int holds, hence
        // the long literal.
        assertEquals(30L * 24 * 60 * 60 * 1000, paced.getImpressionPace().getIntervalMillis());
        // A line item with no impCap object reports a disabled cap.
        assertEquals("Enable: false", LineItem.parse(new JSONObject(lineItem("free", ""))).getImpressionCap().toString());
    }

    @Test
    public void unityPresetAndCoordinatesPlaceThePopup() {
        // The preset takes effect on showUnity: the popup's root window gets gravity TOP|RIGHT.
        loader.setUnityPreset(UnityAdPosition.TOP_RIGHT);
        loader.showUnity();
        // The container's root view is the popup window, so its layout params are WindowManager
        // params.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getRootView().getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);

        // Coordinates switch gravity to TOP|LEFT and are scaled by density and rounded; at density
        // 2, (10, 20) becomes (20, 40) pixels.
        loader.setUnityCoordinates(10, 20);
        params = (WindowManager.LayoutParams) container.getRootView().getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(Math.round(10 * density), params.x);
        assertEquals(Math.round(20 * density), params.y);

        loader.hideUnity();
        assertFalse(container.isShown());
    }

    @Test
    public void unityRefreshCheckWorksBeforeAnyPopupExists() throws Exception {
        loader.setAdConfig(new JSONObject(), new JSONObject("{\"id\":\"unit\",\"name\":\"Unit\",\"autoRefresh\":1000,\"lineItems\":["
                + lineItem("unity", "") + "]}"));
        // Hiding and loading before any popup has been shown must not fail, and the auto refresh
        // after 1000 ms still shows the line item.
        loader.hideUnity();
        loader.loadUnity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Example banner: unity", shownText());
    }
}
