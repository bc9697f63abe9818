package we.studio.embed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class EmbedConstant {

    private static final long ENGAGEMENT_SESSION = 600L;

    static final String SUCCESS_STATE = StringFog.decrypt("");
    static final String FAILED_STATE = StringFog.decrypt("");

    static final String REPORT_FACEBOOK = StringFog.decrypt("");
    static final String REPORT_FIREBASE = StringFog.decrypt("");
    static final String REPORT_UMENG = StringFog.decrypt("");
    static final String REPORT_APPSFLYER = StringFog.decrypt("");
    static final String REPORT_GOEVENT = StringFog.decrypt("");
    static final String REPORT_EVENT_PREFIX = StringFog.decrypt("");
    static final String REPORT_EMBED = StringFog.decrypt("");

    static final String KEY_GET_BR_THRESHOLD = StringFog.decrypt("");
    static final String KEY_GET_EC_THRESHOLD = StringFog.decrypt("");

    static final String START = StringFog.decrypt("");
    static final String SUCCESS = StringFog.decrypt("");
    static final String FAILED = StringFog.decrypt("");
    static final String ROOTED = StringFog.decrypt("");
    static final String NOT_ROOTED = StringFog.decrypt("");
    static final String IS_ROOTED = StringFog.decrypt("");

    static List<String> filterActivities = new ArrayList<>();

    static {
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
    }

    /** 是否配置 or 指定启用调试模式 */
    static boolean ENABLE_DEBUG_MODE = false;

    static long REFRESH_CONFIG_TIME_UNIT = 60 * 60;     // 一小时

    static long EVENT_EXPIRED_TIME_UNIT = 60 * 60 * 24; // 一天

    /** 是否启用各个方案 */
    static boolean ENABLE_FIREBASE = false;
    static boolean ENABLE_APPSFLYER = true;
    static boolean ENABLE_UMENG = false;
    static boolean ENABLE_FACEBOOK = false;
    static boolean ENABLE_GOEVENT = true;

    static boolean ENABLE_EVENT_EXPIRED = true;
    static boolean ENABLE_WHITE_LIST = true;

    static boolean ENABLE_BLACK_LIST = true;

    public static long getEngagementSession() {
        return ENGAGEMENT_SESSION; // 10分钟
    }

    /**
     * BR 取值，这里为 180s
     */
    static long BR_THRESHOLD = 180;

    static long getBRThreshold() {
        try {
            String threshold = RemoteConfigManager.getBRThreshold();
            if (!TextUtils.isEmpty(threshold)) {
                return Long.parseLong(threshold);
            }
        } catch (Exception e) {
            EmbedLog.e(StringFog.decrypt("") + e.getMessage());
        }
        return BR_THRESHOLD;
    }

    /**
     * EC 取值，这里为 180
     */
    static long EC_THRESHOLD = 180;

    static long getECThreshold() {
        try {
            String threshold = RemoteConfigManager.getECThreshold();
            if (!TextUtils.isEmpty(threshold)) {
                return Long.parseLong(threshold);
            }
        } catch (Exception e) {
            EmbedLog.e(StringFog.decrypt("") + e.getMessage());
        }
        return EC_THRESHOLD;
    }

    /**
     * 事件过期配置的 Url
     */
    static String EVENT_EXPIRED_CONFIG_URL = "";

    static long refreshTime = 0L;

    static long eventExpiredDate = 0L;

    /**
     * 首次安装时间戳
     */
    static long FIRST_INSTALL_TIMESTAMP = 0L;

    private static void pullExpiredDate() {
        EmbedLog.d(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(EVENT_EXPIRED_CONFIG_URL)) {
            /** 拉取事件过期配置并缓存 */
            EmbedClient.get(EVENT_EXPIRED_CONFIG_URL, new EmbedClient.ResponseHandler() {
                @Override
                void onSuccess(String response) {
                    try {
                        final JSONObject obj = new JSONObject(response);
                        final String value = obj.getJSONObject(StringFog.decrypt("")).getString(StringFog.decrypt(""));
                        refreshTime = System.currentTimeMillis();
                        eventExpiredDate = Long.parseLong(value);
                        EmbedSPUtil.put(StringFog.decrypt(""), Long.parseLong(value));
                        EmbedSPUtil.put(StringFog.decrypt(""), refreshTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                void onFailure(int statusCode, String response, final Throwable throwable) {
                    super.onFailure(statusCode, response, throwable);
                }
            });
        }
    }

    static long getExpiredDateMillis() {
        long expiredMillis = Long.MAX_VALUE;
        if (ENABLE_EVENT_EXPIRED) {
            expiredMillis = 2 * EVENT_EXPIRED_TIME_UNIT;
        } else {
            if (!TextUtils.isEmpty(EVENT_EXPIRED_CONFIG_URL)) {
                try {
                    final long lastRefreshTime = (long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);
                    if (Math.round((System.currentTimeMillis() - lastRefreshTime) / 1000) > REFRESH_CONFIG_TIME_UNIT) {
                        pullExpiredDate();
                    }
                    expiredMillis = EVENT_EXPIRED_TIME_UNIT * eventExpiredDate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return expiredMillis;
    }

    /**
     * 优先事件的过期时长
     */
    static long getPriorityExpiredDateMillis() {
        long expiredMillis = Long.MAX_VALUE;
        if (ENABLE_EVENT_EXPIRED) {
            expiredMillis = 4 * EVENT_EXPIRED_TIME_UNIT;
        } else {
            if (!TextUtils.isEmpty(EVENT_EXPIRED_CONFIG_URL)) {
                try {
                    final long lastRefreshTime = (long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);
                    if (Math.round((System.currentTimeMillis() - lastRefreshTime) / 1000) > REFRESH_CONFIG_TIME_UNIT) {
                        pullExpiredDate();
                    }
                    expiredMillis = EVENT_EXPIRED_TIME_UNIT * eventExpiredDate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return expiredMillis;
    }
}
