package com.ew.intl.k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ew.intl.bean.AccountInfo;

/**
 * Keeps the application context, which every SDK screen hands over when it starts, and the
 * last-login record.
 */
public class SdkHelper {
    private static final String LAST_ACCOUNT_FILE = "ew_last_account";

    private static Context context;

    public static void setContext(Context context) {
        SdkHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The last-login record, or null when there is none. */
    public static AccountInfo getLastAccountInfo(Context context) {
        return new LocalAccountStore(context, LAST_ACCOUNT_FILE).getAccountInfo();
    }

    public static void saveLastAccountInfo(AccountInfo info) {
        new LocalAccountStore(context, LAST_ACCOUNT_FILE).saveAccountInfo(info);
    }

    public static void clearLastAccountInfo() {
        new LocalAccountStore(context, LAST_ACCOUNT_FILE).clearAccountInfo();
    }

    /**
     * Starts the screen in a new task when asked, or when the context is not an activity.
     */
    public static void startActivity(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
