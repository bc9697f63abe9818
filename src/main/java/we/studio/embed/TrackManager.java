/*
 * Sends an event: drops it when the black list holds it, when a white list is set and lacks it, or
 * when the app was installed longer ago than the expiry window (the longer priority window for a
 * white-listed event); adds the event properties, logs it, and hands it to each enabled platform.
 */
package we.studio.embed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrackManager {
    private static List<String> blacklist;
    private static List<String> whitelist;

    static void setBlacklist(List<String> list) {
        blacklist = list;
    }

    static void setWhitelist(List<String> list) {
        whitelist = list;
    }

    static void sendEvent(Context context, String eventName, Map<String, String> eventValue) {
        String caller = Thread.currentThread().getStackTrace()[2].getMethodName();
        if (EmbedConstant.ENABLE_BLACK_LIST && blacklist != null && blacklist.contains(eventName)) {
            EmbedLog.d("drop black-listed event " + caller + " [" + eventName + "]");
            return;
        }
        boolean listed = whitelist != null && whitelist.contains(eventName);
        if (EmbedConstant.ENABLE_WHITE_LIST && whitelist != null && !whitelist.isEmpty() && !listed) {
            EmbedLog.d("drop event not on the white list " + caller + " [" + eventName + "]");
            return;
        }
        long expiredSeconds = listed ? EmbedConstant.getPriorityExpiredDateMillis() : EmbedConstant.getExpiredDateMillis();
        long ageSeconds = (System.currentTimeMillis() - EmbedConstant.FIRST_INSTALL_TIMESTAMP) / 1000;
        if (ageSeconds > expiredSeconds) {
            EmbedLog.d("drop expired event " + caller + " [" + eventName + "], installed " + ageSeconds + "s ago");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (EventSPUtil.isInit()) {
            params.putAll(EventSPUtil.getAll());
        }
        if (eventValue != null) {
            params.putAll(eventValue);
        }
        EmbedLog.d("sendEvent " + caller + " [" + eventName + "] " + params);
        if (EmbedConstant.ENABLE_FIREBASE) {
            deliver(EmbedConstant.REPORT_FIREBASE, context, eventName, params);
        }
        if (EmbedConstant.ENABLE_APPSFLYER) {
            deliver(EmbedConstant.REPORT_APPSFLYER, context, eventName, params);
        }
        if (EmbedConstant.ENABLE_UMENG) {
            deliver(EmbedConstant.REPORT_UMENG, context, eventName, params);
        }
        if (EmbedConstant.ENABLE_FACEBOOK) {
            deliver(EmbedConstant.REPORT_FACEBOOK, context, eventName, params);
        }
        if (EmbedConstant.ENABLE_GOEVENT) {
            deliver(EmbedConstant.REPORT_GOEVENT, context, eventName, params);
        }
    }

    /**
     * Reaches the platform's analytics SDK by reflection, as EmbedImpl does; the app may not hold it.
     */
    private static void deliver(String platform, Context context, String eventName, Map<String, String> params) {
        try {
            Class<?> clazz = Class.forName(StringFog.decrypt(""));
            Object analytics = clazz.getMethod(StringFog.decrypt("")).invoke(null);
            clazz.getMethod(StringFog.decrypt(""), Context.class, String.class, Map.class)
                    .invoke(analytics, context, eventName, params);
            EmbedLog.d(platform + " <- [" + eventName + "]");
        } catch (Exception | Error e) {
            EmbedLog.v(platform + " not reached: " + e);
        }
    }
}
