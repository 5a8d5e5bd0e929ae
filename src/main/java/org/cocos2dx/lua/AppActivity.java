/*
 * Sets up the game's activity: it builds SdkUtil over the application, starts the SDK, and listens
 * for connectivity broadcasts for as long as the activity lives.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.util.SdkUtil;

/**
 * The game's activity: it starts the SDK through SdkUtil, tells Lua of network changes, and hands a
 * switched account to Lua once the SDK reports the switch.
 */
public class AppActivity extends Cocos2dxActivity {
    public static final String TAG = "AppActivity";

    public SdkUtil sdkUtil;

    public ChangeAccountObserver changeAccountObserver;

    private final BroadcastReceiver netStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SdkUtil.tellLuaNetStateChange();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runnable reads sdkUtil when it runs, not when it is created, so it works as long as
        // a switch is reported only after the assignment below.
        changeAccountObserver = new ChangeAccountObserver(new Runnable() {
            @Override
            public void run() {
                sdkUtil.tellSwitchAccountSuccess();
            }
        });
        // getApplication must return a GameAppliction, or this cast throws.
        sdkUtil = new SdkUtil(this, (GameAppliction) getApplication());
        sdkUtil.sdk_init();
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(netStateReceiver);
        super.onDestroy();
    }
}
