/*
 * The embed timers: engagement, reported each session while the app is in front and the rest when
 * it leaves; and the times an ad was shown (EC) and clicked (BR), kept with the ad's values in
 * EmbedSPUtil until EmbedImpl ends them.
 */
package we.studio.embed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * A single instance keeps the application context, so the timers outlive any one activity.
 */
class TimerHandler {
    private static TimerHandler instance;
    private final Context context;
    /**
     * Bound to the main looper, so the engagement runnable runs on the main thread whatever thread
     * starts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reports one full session and then schedules itself again, so while started it reports every
     * session length, for example every 30 seconds for a 30-second session. The session length is
     * read again on each run.
     */
    private final Runnable engagement = new Runnable() {
        @Override
        public void run() {
            EmbedImpl.getInstance().reportEngagement(context, String.valueOf(EmbedConstant.getEngagementSession()));
            handler.postDelayed(this, EmbedConstant.getEngagementSession() * 1000);
        }
    };

    private TimerHandler(Context context) {
        this.context = context;
    }

    static synchronized TimerHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TimerHandler(context.getApplicationContext());
        }
        return instance;
    }

    void startEMTimer() {
        // Removing the pending run first keeps at most one scheduled, so calling start twice
        // doesn't double the reports.
        handler.removeCallbacks(engagement);
        handler.postDelayed(engagement, EmbedConstant.getEngagementSession() * 1000);
    }

    /**
     * Cancels the next full-session report and reports instead the partial length in seconds that
     * the caller gives.
     */
    void interruptEMTimer(long seconds) {
        handler.removeCallbacks(engagement);
        EmbedImpl.getInstance().reportEngagement(context, String.valueOf(seconds));
    }

    void startECTimer(Map<String, String> eventValue) {
        start(eventValue);
        // The start time goes into SharedPreferences, so the elapsed time can still be computed
        // after the process restarts.
        EmbedSPUtil.put(StringFog.decrypt(""), System.currentTimeMillis());
    }

    void interruptECTimer() {
        // With no stored start, the default of 0 makes the elapsed time equal to the seconds since
        // the epoch.
        EmbedImpl.interruptECTimer(context, secondsSince((long) EmbedSPUtil.get(StringFog.decrypt(""), 0L)));
    }

    void startBRTimer(Map<String, String> eventValue) {
        start(eventValue);
        EmbedSPUtil.put(StringFog.decrypt(""), System.currentTimeMillis());
    }

    void interruptBRTimer() {
        EmbedImpl.interruptBRTimer(context, secondsSince((long) EmbedSPUtil.get(StringFog.decrypt(""), 0L)));
    }

    /**
     * Copies each ad value into EmbedSPUtil, keyed by the value's name behind a fixed prefix.
     */
    private static void start(Map<String, String> eventValue) {
        for (Map.Entry<String, String> entry : eventValue.entrySet()) {
            EmbedSPUtil.put(StringFog.decrypt("") + entry.getKey(), entry.getValue());
        }
    }

    private static long secondsSince(long startMillis) {
        // Integer division truncates, so 2999 ms gives 2 seconds.
        return (System.currentTimeMillis() - startMillis) / 1000;
    }
}
