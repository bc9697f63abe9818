package we.studio.embed;

import android.util.Log;

/**
 * 日志工具，按 Log.isLoggable 控制输出
 */
class EmbedLog {
    private static final String TAG = StringFog.decrypt("");

    static void v(String msg) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg);
        }
    }

    static void d(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    static void i(String msg) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, msg);
        }
    }

    static void w(String msg) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg);
        }
    }

    static void e(String msg) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg);
        }
    }

    static void v(String msg, Throwable e) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg, e);
        }
    }

    static void d(String msg, Throwable e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg, e);
        }
    }

    static void i(String msg, Throwable e) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, msg, e);
        }
    }

    static void w(String msg, Throwable e) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg, e);
        }
    }

    static void e(String msg, Throwable e) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg, e);
        }
    }
}
