package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x Lua bridge: there is no Lua here, so each call is written to the log
 * under the tag "Lua", which shows what reached Lua, and answers 0.
 */
public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Lua";

    public static int callLuaGlobalFunctionWithString(String name, String value) {
        Log.i(TAG, name + "(" + value + ")");
        return 0;
    }

    public static int callLuaFunctionWithString(int functionId, String value) {
        Log.i(TAG, "function#" + functionId + "(" + value + ")");
        return 0;
    }

    public static int releaseLuaFunction(int functionId) {
        Log.i(TAG, "release function#" + functionId);
        return 0;
    }
}
