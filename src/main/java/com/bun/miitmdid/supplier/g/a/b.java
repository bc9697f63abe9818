/*
 * Declares a class whose every method is native, so its Java side only holds static state: a
 * self-typed instance, a Context, a flag, three c references, a lock object, a HandlerThread with
 * its Handler, and four strings.
 */
package com.bun.miitmdid.supplier.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// All logic is implemented in native code, which binds to these class, field and method names.
public class b {

    /**
     * Only code inside the class can fill this slot, since the constructor is private; the native
     * a(Context) returns this type.
     */
    private static b c = null;
    private static a d = null;
    private static Context a;

    private static boolean b = false;

    private static c e = null;
    private static c f = null;
    private static c g = null;

    private static Object h = new Object();

    private static HandlerThread i = null;
    private static Handler j = null;

    private static String k = null;
    private static String l = null;
    private static String m = null;
    private static String n = null;

    private b() {}

    public static native void c();

    private static native void f();

    private static native void a(Context c, int t, String k);

    public static native String a(String k, String d);

    public static native b a(Context c);

    static native String access$4100(String v);

    static native a access$4200();

    static native Object access$4300();

    public native void a(int r, String v);

    private native void b(int r, String v);

    public native boolean a();

    public native String a(String k);

    public native String b();

    public native String b(String c);
}
