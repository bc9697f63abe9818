/*
 * The event properties set through EmbedSDK.setEventProperty; each event sent carries them.
 */
package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

class EventSPUtil {
    /**
     * put, remove and getAll use sp without a null check, so they need init to have run first;
     * TrackManager checks isInit before calling getAll.
     */
    private static SharedPreferences sp;

    static boolean isInit() {
        return sp != null;
    }

    static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("we_studio_embed_event", Context.MODE_PRIVATE);
    }

    static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Builds a new map with every stored value turned into text, so callers can change it without
     * touching the preferences.
     */
    static Map<String, String> getAll() {
        Map<String, String> properties = new HashMap<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            properties.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return properties;
    }
}
