package com.lenovo.lps.reaper.sdk.k;

import android.util.Log;

/**
 * The SDK's logger, at error level. Callers pass exception messages, which may be null; a null
 * message is logged as "" because the platform's Log rejects null.
 */
public final class w {
    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "" : msg);
    }

    public static void a(String tag, String msg, Throwable tr) {
        Log.e(tag, msg == null ? "" : msg, tr);
    }
}
