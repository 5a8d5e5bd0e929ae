package com.ew.intl.util;

import android.util.Log;

/**
 * The SDK's log, under tags that start with "EW_".
 */
public class LogUtil {

    public static String makeLogTag(String name) {
        return "EW_" + name;
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
