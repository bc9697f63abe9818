/*
 * Starts the example under Robolectric, the Android host here, with logcat on stdout: it opens
 * ExampleActivity, plays the user's part (clicks, sign-up and purchase reports, waiting for the
 * banner's auto refresh, the Unity popup, debug mode, reports cached by an earlier run), and prints what the stub server received. Robolectric
 * runs no page script, so this host also plays the creatives' CreativeAds calls.
 */
package happy.crazy.gemgem.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.tornerel.ads.core.api.ad.UnityAdPosition;
import com.tornerel.ads.core.internal.creative.CreativeTracker;
import com.zalmelia.insight.InsightManager;
import com.zalmelia.insight.cache.TrackCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;
import we.studio.embed.EmbedSDK;

/**
 * Runs as one JUnit test so Robolectric supplies the Android framework and creates
 * ExampleApplication before the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
// The JVM's own TLS, which the stub server speaks, instead of Robolectric's Conscrypt.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExampleMain {
    /**
     * Group 1 is the method name, group 2 an optional integer, group 3 optional quoted text. For
     * CreativeAds.onAdFailedToLoad(3, 'no fill') they are onAdFailedToLoad, 3 and no fill; for
     * CreativeAds.onAdLoaded() groups 2 and 3 are empty.
     */
    private static final Pattern BRIDGE_CALL = Pattern.compile("CreativeAds\\.(\\w+)\\((\\d*)\\s*,?\\s*'?([^')]*)'?\\)");

    /**
     * Runs once, before the test, so the stub server is listening before the application and
     * activity start making requests.
     */
    @BeforeClass
    public static void startStub() throws Exception {
        // The embed SDK logs under its hidden tag, which the stand-in StringFog leaves empty.
        ShadowLog.setLoggable("", Log.VERBOSE);
        StubServer.start();
    }

    @Test
    public void run() throws Exception {
        // setup() drives the activity through create, start and resume, so the views and lists
        // from onCreate exist when get() returns.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that span.
        idle(1000);
        // Replays, for each creative, the bridge calls found in the HTML it loaded.
        for (WebView creative : activity.creatives) {
            playScript(creative);
        }
        CreativeTracker.trackUrls(activity, Arrays.asList(StubServer.BASE + "/creative/1", "", StubServer.BASE + "/creative/2"));

        // The loader's view is the container's first child; getChildAt returns null, and this line
        // throws, if the loader added nothing.
        activity.bannerContainer.getChildAt(0).performClick();
        // A web view gets its client's shouldOverrideUrlLoading with a landing URL, the path
        // WebViewContainer turns into a click; other views get a plain performClick.
        for (View view : activity.obtadorViews) {
            if (view instanceof WebView) {
                shadowOf((WebView) view).getWebViewClient().shouldOverrideUrlLoading((WebView) view, StubServer.BASE + "/landing");
            } else {
                view.performClick();
            }
        }
        // Prints the next intent the activity started, or null when no click started one.
        System.out.println("[example] started: " + shadowOf(activity).getNextStartedActivity());

        EmbedSDK.reportSignUpSuccess(activity, "email");
        EmbedSDK.reportLogInFailed(activity, "email", "x".repeat(120));
        EmbedSDK.setEventProperty(activity, "channel", "example");
        EmbedSDK.reportPurchaseSuccess(activity, "gems", "gem_pack_1", "Gem Pack");
        EmbedSDK.reportSubCancel(activity, "vip", "vip_month", "VIP Month");
        EmbedSDK.reportUserADReward(activity, "coins", "currency", "coin", "50");
        Map<String, String> params = new HashMap<>();
        params.put("level", "3");
        EmbedSDK.reportCustomEvent(activity, "level_up", params);
        EmbedSDK.reportCustomEvent(activity, "", params);

        EmbedSDK.getInstance().enableEventExpired(false);
        EmbedSDK.reportSignUpSuccess(activity, "phone");
        // Thread.sleep waits in real time, unlike idle, which only moves the main looper's clock;
        // work on other threads needs real time before the preferences are printed.
        Thread.sleep(1000);
        System.out.println("[example] embed prefs after the expiry config: "
                + activity.getSharedPreferences("we_studio_embed", 0).getAll());
        EmbedSDK.getInstance().enableEventExpired(true);

        System.out.println("[example] waiting for the banner's auto refresh");
        // Idles 31 s of looper time in one step, so any delayed task due within that span, such as
        // the loader's auto refresh, runs.
        idle(31000);
        activity.bannerLoader.setUnityPreset(UnityAdPosition.BOTTOM_CENTER);
        activity.bannerLoader.showUnity();
        activity.bannerLoader.setUnityCoordinates(10, 20);
        // Looper time, then real time, then idle(0): tasks other threads post to the main looper
        // during the sleep run only on that final idle.
        idle(1000);
        Thread.sleep(2000);
        idle(0);
        EmbedSDK.getInstance().enableDebugMode(true);
        System.out.println("[example] debug mode: this sign-up is not sent");
        EmbedSDK.reportSignUpSuccess(activity, "debug");
        EmbedSDK.getInstance().enableDebugMode(false);

        // Reports an earlier run left behind: the insight relay uploads them at init.
        File cache = TrackCache.get(activity).cacheDir;
        // Three reports are written: an impression, a click, and an empty file with no JSON in it.
        Files.writeString(new File(cache, "track_1_1.json").toPath(), "{\"type\":\"imp\",\"cached\":1}");
        Files.writeString(new File(cache, "track_2_2.json").toPath(), "{\"type\":\"click\",\"cached\":2}");
        Files.writeString(new File(cache, "track_3_3.json").toPath(), "");
        InsightManager.getInstance().init(activity);
        // The sleep gives the upload started by init time to reach the stub before the cache
        // listing and the hits are printed.
        Thread.sleep(2000);
        System.out.println("[example] app_name: " + activity.getString(com.we.game.core.R.string.app_name));
        System.out.println("[example] left in the track cache: " + Arrays.toString(cache.list()));
        System.out.println("[example] stub hits:\n" + String.join("\n", StubServer.hits()));
    }

    /**
     * Runs main-looper tasks due within millis of its clock; idle(0) runs only those already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The loaded HTML is read from the shadow and decoded as Base64, then each matched call is
     * invoked by reflection on the registered CreativeAds object; a missing interface makes this
     * throw.
     */
    private static void playScript(WebView webView) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("CreativeAds");
        Matcher call = BRIDGE_CALL.matcher(new String(Base64.decode(shadowOf(webView).getLastLoadData().data,
                Base64.DEFAULT), StandardCharsets.UTF_8));
        while (call.find()) {
            // An empty integer group means a no-argument call; otherwise the method must take int
            // and String, and getMethod throws NoSuchMethodException when the bridge lacks it.
            if (call.group(2).isEmpty()) {
                bridge.getClass().getMethod(call.group(1)).invoke(bridge);
            } else {
                bridge.getClass().getMethod(call.group(1), int.class, String.class)
                        .invoke(bridge, Integer.parseInt(call.group(2)), call.group(3));
            }
        }
    }
}
