/*
 * Checks the order of the events EmbedSDK logs when ad callbacks arrive through the tracker and
 * when an activity stops and another starts. Events are read back through EmbedSDKTest.sent(), and
 * the second word of each log line is taken as the report name.
 */
package we.studio.embed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EmbedAdEventsTest {
    @Test
    public void adEventsAndTimersBecomeEvents() {
        // EmbedSDK logs under an empty tag, which must be loggable at all levels for the lines to
        // be captured.
        ShadowLog.setLoggable("", Log.VERBOSE);
        Application app = RuntimeEnvironment.getApplication();
        EmbedSDK.getInstance().enableDebugMode(false).init(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        final TrackerInfo info = new TrackerInfo(2f, 7, "net-unit", 1, "unit", "Home", null);
        TorneRelAdsTracker tracker = TorneRelAdsTracker.getInstance();
        tracker.dispatch(l -> l.onAdRequest(info));
        tracker.dispatch(l -> l.onAdLoaded(info));
        tracker.dispatch(l -> l.onAdCallShow(info));
        tracker.dispatch(l -> l.onAdShown(info));
        tracker.dispatch(l -> l.onAdClicked(info));
        // Stopping the only activity and starting a new one is expected to add reportEngagement
        // and another interruptBRTimer.
        controller.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();

        // A line such as "sendEvent reportADClick [] {...}" splits into "reportADClick" as its
        // second word.
        List<String> callers = EmbedSDKTest.sent().stream().map(msg -> msg.split(" ")[1]).collect(Collectors.toList());
        // Each ad callback maps to one report: request to reportADRequest, loaded to reportADFill,
        // call show to reportADShow, shown to reportADImp and clicked to reportADClick, with
        // interruptECTimer between the impression and the click.
        assertEquals(List.of("reportFirstInstall", "reportAppStart", "interruptBRTimer", "reportADRequest",
                "reportADFill", "reportADShow", "reportADImp", "interruptECTimer", "reportADClick",
                "reportEngagement", "interruptBRTimer"), callers);
    }
}
