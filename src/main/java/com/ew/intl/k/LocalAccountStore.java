/*
 * Saves one AccountInfo as four preference keys and builds it back, in a private preferences file
 * named by the caller. The public constructor uses a default file, and SdkHelper uses a second
 * file for its last-login record.
 */
package com.ew.intl.k;

import android.content.Context;
import android.content.SharedPreferences;

import com.ew.intl.bean.AccountInfo;

/**
 * This device's login record, in a preferences file of its own.
 */
public class LocalAccountStore {
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public LocalAccountStore(Context context) {
        this(context, "ew_local_account");
    }

    LocalAccountStore(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** The stored record, or null when there is none. */
    public AccountInfo getAccountInfo() {
        // The username key alone decides whether a record exists. Saving a null username removes
        // that key, since putString with null acts as remove, so such a record later reads back as
        // null.
        if (!preferences.contains(KEY_USERNAME)) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        // A missing type reads as 0, which counts as a password record.
        info.setLoginType(preferences.getInt(KEY_LOGIN_TYPE, 0));
        info.setUsername(preferences.getString(KEY_USERNAME, null));
        info.setPassword(preferences.getString(KEY_PASSWORD, null));
        info.setToken(preferences.getString(KEY_TOKEN, null));
        return info;
    }

    public void saveAccountInfo(AccountInfo info) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // following getAccountInfo already sees the new record.
        preferences.edit()
                .putInt(KEY_LOGIN_TYPE, info.getLoginType())
                .putString(KEY_USERNAME, info.getUsername())
                .putString(KEY_PASSWORD, info.getPassword())
                .putString(KEY_TOKEN, info.getToken())
                .apply();
    }

    public void clearAccountInfo() {
        // Removes every key in this file, not only the four above.
        preferences.edit().clear().apply();
    }
}
