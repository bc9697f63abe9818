/*
 * Checks that InsightManager uploads tracker events to the HTTPS endpoint and passes them on to
 * its own listener. Events with 4 as the fourth TrackerInfo argument are held on call-show until
 * an activity starts, and the started activity's intent data is expected as the click URL on that
 * event and on a later click. ConscryptMode OFF keeps Robolectric from installing Conscrypt, so
 * the JDK's TLS provider makes the upload connection to StubServer.
 */
package com.zalmelia.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;
import testutil.Hits;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InsightRelayTest {
    /**
     * Empty activity launched with a VIEW intent; the test expects its data URL to appear as the
     * held impression's click URL.
     */
    public static class RewardAdActivity extends Activity {
    }

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    /**
     * Sends one callback to every listener registered on the tracker singleton.
     */
    private static void dispatch(TorneRelAdsTracker.Event event) {
        TorneRelAdsTracker.getInstance().dispatch(event);
    }

    @Test
    public void relaysEventsReportsThemAndHoldsFullScreenImpressions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK context is set before InsightManager is initialised.
        TorneRelAds.getDefault().setContext(app);
        final List<String> events = new ArrayList<>();
        InsightManager.getInstance().init(app);
        // With no listener registered yet, the click is still reported, and once.
        final TrackerInfo banner = new TrackerInfo(1f, 7, "banner-unit", 1, "unit", "Unit", null);
        dispatch(l -> l.onAdCallShow(banner));
        dispatch(l -> l.onAdClicked(banner));
        // A click and an impression upload must both arrive, and exactly two uploads name this
        // unit, so neither was sent twice.
        Hits.await("\"type\":\"click\"", 1);
        Hits.await("\"type\":\"imp\"", 1);
        assertEquals(2, Hits.count("\"networkAdUnitId\":\"banner-unit\""));

        // Records method name, unit id and, when present, the click URL, in the order the manager
        // relays them.
        InsightManager.getInstance().registerTrackListener((TrackerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    TrackerInfo info = args[0] instanceof TrackerInfo ? (TrackerInfo) args[0] : null;
                    events.add(method.getName() + " " + (info == null ? "" : info.getNetworkAdUnitId()
                            + (info.getAdContentInfo() == null ? "" : " " + info.getAdContentInfo().getClickUrl())));
                    return null;
                }));

        // A rewarded video of a known network waits for the activity lifecycle.
        final TrackerInfo reward = new TrackerInfo(5f, 7, "reward-unit", 4, "unit", "Unit", null);
        dispatch(l -> l.onAdCallShow(reward));
        // Nothing is relayed yet: the call-show is held.
        assertTrue(events.isEmpty());
        // Starting the activity releases the held event with the intent's data URL attached.
        Robolectric.buildActivity(RewardAdActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://advertiser.example/app"))).setup();
        assertEquals("onAdCallShow reward-unit https://advertiser.example/app", events.get(0));
        // A click on that ad goes out with the impression's info.
        dispatch(l -> l.onAdClicked(reward));
        // A click after release carries the same click URL.
        assertEquals("onAdClicked reward-unit https://advertiser.example/app", events.get(1));

        final TrackerInfo later = new TrackerInfo(5f, 7, "later-unit", 4, "unit", "Unit", null);
        dispatch(l -> l.onAdCallShow(later));
        // The second held call-show is not relayed on dispatch.
        assertEquals(2, events.size());
        // A plain activity with no intent data also releases it, this time with no click URL, and
        // it is still uploaded.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("onAdCallShow later-unit", events.get(2));
        Hits.await("later-unit", 1);
    }
}
