/*
 * Answers whether the screen is in landscape, through one shared instance that keeps the
 * application context.
 */
package com.ew.intl.k;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The device's current state, read from its configuration.
 */
public class DeviceStateHelper {
    private static DeviceStateHelper instance;

    private final Context context;

    private DeviceStateHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceStateHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and only its application context, so the
            // instance never holds on to an activity; contexts passed in later calls are ignored.
            instance = new DeviceStateHelper(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
