package org.cocos2dx.lua;

import android.app.Application;

import com.supersdkintl.openapi.UserData;

/**
 * The game's application: it keeps the user that the SDK logged in, or null.
 */
public class GameAppliction extends Application {
    public UserData mUserInfo;
}
