/*
 * The BR and EC thresholds from the app's remote config SDK, reached by reflection when the app
 * holds it, and kept in EmbedSPUtil; an empty value means EmbedConstant's defaults.
 */
package we.studio.embed;

import java.lang.reflect.Method;

class RemoteConfigManager {
    static void checkRemotePlatformConfig() {
        try {
            Class<?> clazz = Class.forName(StringFog.decrypt(""));
            Object remoteConfig = clazz.getMethod(StringFog.decrypt("")).invoke(null);
            Method getString = clazz.getMethod(StringFog.decrypt(""), String.class);
            EmbedSPUtil.put(EmbedConstant.KEY_GET_BR_THRESHOLD, getString.invoke(remoteConfig, EmbedConstant.KEY_GET_BR_THRESHOLD));
            EmbedSPUtil.put(EmbedConstant.KEY_GET_EC_THRESHOLD, getString.invoke(remoteConfig, EmbedConstant.KEY_GET_EC_THRESHOLD));
        } catch (Exception | Error e) {
            EmbedLog.v("remote config not reached: " + e);
        }
    }

    static String getBRThreshold() {
        return (String) EmbedSPUtil.get(EmbedConstant.KEY_GET_BR_THRESHOLD, "");
    }

    static String getECThreshold() {
        return (String) EmbedSPUtil.get(EmbedConstant.KEY_GET_EC_THRESHOLD, "");
    }
}
