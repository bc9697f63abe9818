/*
 * The embed SDK's own preferences. Every value is kept as text and read back in the type of the
 * default, which is also what a value that doesn't read as that type gives.
 */
package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

class EmbedSPUtil {
    /**
     * Stays null until init runs, and each method has a fallback for that: get returns the
     * default, put and remove do nothing, contains is false and getAll is empty.
     */
    private static SharedPreferences sp;

    static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("we_studio_embed", Context.MODE_PRIVATE);
    }

    /**
     * The default's type picks the parser. A stored "42" with default 0L gives Long 42, with
     * default "" it gives the text "42", and a stored "abc" with default 0 gives 0.
     */
    static Object get(String key, Object defaultValue) {
        String value = sp == null ? null : sp.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Long) {
                return Long.parseLong(value);
            } else if (defaultValue instanceof Integer) {
                return Integer.parseInt(value);
            } else if (defaultValue instanceof Float) {
                return Float.parseFloat(value);
            } else if (defaultValue instanceof Boolean) {
                // Only the exact texts "true" and "false" count, so any other text, such as "yes",
                // gives back the default.
                return value.equals("true") || (!value.equals("false") && (Boolean) defaultValue);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        // A String default, or one of any other type, gets the raw stored text, so the caller's
        // cast must expect a String.
        return value;
    }

    static void put(String key, Object value) {
        if (sp != null) {
            // String.valueOf turns null into the text "null", so putting null stores that text
            // rather than removing the key. apply writes in the background.
            sp.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    static boolean contains(String key) {
        return sp != null && sp.contains(key);
    }

    static void remove(String key) {
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    static Map<String, ?> getAll() {
        return sp == null ? Collections.<String, Object>emptyMap() : sp.getAll();
    }
}
