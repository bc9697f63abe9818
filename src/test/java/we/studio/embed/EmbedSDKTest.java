/*
 * Checks which EmbedSDK reports reach sendEvent and with what values. It covers how values are cut
 * to length, how event properties join them, and how black lists, white lists and event age drop
 * events. It also checks that an expiry config fetched from StubServer is applied and stored.
 * Every check reads the events back from the log through sent(), which the ad events test shares.
 */
package we.studio.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmbedSDKTest {
    private Application app;

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() {
        ShadowLog.setLoggable("", Log.VERBOSE);
        app = RuntimeEnvironment.getApplication();
        // init runs before every test, and the first logged event is expected to be
        // reportFirstInstall.
        EmbedSDK.getInstance().enableDebugMode(false).init(app);
    }

    /**
     * What EmbedLog printed of the events sent and dropped, in order.
     */
    static List<String> sent() {
        // Keeps only lines starting with "sendEvent" or "drop"; a sent line reads "sendEvent
        // <report> [<event name>] {<properties>}".
        return ShadowLog.getLogsForTag("").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("sendEvent") || msg.startsWith("drop")).collect(Collectors.toList());
    }

    /**
     * The most recent sent or dropped line; this throws if there is none.
     */
    private String last() {
        List<String> sent = sent();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void reportsReachSendEventWithTheirValues() {
        assertEquals("sendEvent reportFirstInstall [] {}", sent().get(0));
        EmbedSDK.reportSignUpSuccess(app, "email");
        // Only one of the given values is kept, under an empty key.
        assertEquals("sendEvent reportSignUpSuccess [] {=email}", last());
        EmbedSDK.reportLogInFailed(app, "email", "d".repeat(120));
        // A 120-character reason is cut to its first 100 characters.
        assertEquals("sendEvent reportLogInFailed [] {=" + "d".repeat(100) + "}", last());

        EmbedSDK.setEventProperty(app, "channel", "test");
        // The event property joins the event's own value, and of the three values only the last,
        // "Gem Pack", is kept.
        EmbedSDK.reportPurchaseSuccess(app, "gems", "pack", "Gem Pack");
        assertEquals("sendEvent reportPurchaseSuccess [] {channel=test, =Gem Pack}", last());
        EmbedSDK.removeEventProperty(app, "channel");
        EmbedSDK.reportSubCancel(app, "vip", "month", "VIP");
        assertEquals("sendEvent reportSubCancel [] {=VIP}", last());
        EmbedSDK.reportUserADReward(app, "coins", "currency", "coin", "50");
        assertEquals("sendEvent reportUserADReward [] {=50}", last());
        EmbedSDK.reportCustomEvent(app, "level_up", Map.of("level", "3"));
        // A custom event's name goes in the brackets and its map becomes the properties.
        assertEquals("sendEvent reportCustomEvent [level_up] {level=3}", last());

        int count = sent().size();
        // A custom event with an empty name, and any report while debug mode is on, are expected
        // to log nothing at all.
        EmbedSDK.reportCustomEvent(app, "", Map.of("level", "4"));
        EmbedSDK.getInstance().enableDebugMode(true);
        EmbedSDK.reportSignUpSuccess(app, "phone");
        EmbedSDK.getInstance().enableDebugMode(false);
        assertEquals(count, sent().size());
    }

    @Test
    public void listsAndExpiryDropEvents() {
        EmbedSDK.setBlacklist(Collections.singletonList("level_up"));
        EmbedSDK.reportCustomEvent(app, "level_up", null);
        assertEquals("drop black-listed event reportCustomEvent [level_up]", last());
        // Passing null clears the black list.
        EmbedSDK.setBlacklist(null);

        EmbedSDK.setWhitelist(Collections.singletonList("purchase"));
        EmbedSDK.reportCustomEvent(app, "level_up", null);
        // With a white list set, any event not on it is dropped.
        assertEquals("drop event not on the white list reportCustomEvent [level_up]", last());
        EmbedSDK.reportCustomEvent(app, "purchase", null);
        assertEquals("sendEvent reportCustomEvent [purchase] {}", last());

        // Three days after install: past the two-day window, inside the priority one of four days.
        EmbedConstant.FIRST_INSTALL_TIMESTAMP = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        EmbedSDK.reportCustomEvent(app, "purchase", null);
        // The whitelisted event still sends three days after install, while after the white list
        // is cleared, "level_up" is dropped as expired.
        assertEquals("sendEvent reportCustomEvent [purchase] {}", last());
        EmbedSDK.setWhitelist(null);
        EmbedSDK.reportCustomEvent(app, "level_up", null);
        assertTrue(last(), last().startsWith("drop expired event reportCustomEvent [level_up]"));
    }

    @Test
    public void expiryConfigFromTheServerIsReadAndStored() throws Exception {
        // Expiry checks are switched off and the config is fetched from the file StubServer serves
        // under /files.
        EmbedSDK.getInstance().enableEventExpired(false)
                .setEventExpiredConfigUrl(StubServer.BASE + "/files/expired.json");
        EmbedSDK.reportCustomEvent(app, "level_up", null);
        // Waits up to 5 s for the fetch to set refreshTime and for the stored preference to match
        // it.
        for (int i = 0; i < 50 && (EmbedConstant.refreshTime == 0
                || (long) EmbedSPUtil.get("", 0L) != EmbedConstant.refreshTime); i++) {
            Thread.sleep(100);
        }
        assertEquals(7, EmbedConstant.eventExpiredDate);
        assertEquals(EmbedConstant.refreshTime, (long) EmbedSPUtil.get("", 0L));
        // Expiry checks are switched back on after the test.
        EmbedSDK.getInstance().enableEventExpired(true);
    }
}
