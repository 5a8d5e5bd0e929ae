package org.cocos2dx.lua.util;

import android.util.Log;

import org.cocos2dx.lua.GameAppliction;

/**
 * Reports the player's progress through the start-up steps. No report server is named, so each
 * step goes to the log.
 */
public class LogReportUtil {
    private static final String TAG = "LogReport";

    public static void sendNewGuide(GameAppliction application, String step) {
        Log.i(TAG, "newGuide " + step);
    }
}
