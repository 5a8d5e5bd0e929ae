package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ew.intl.bean.UserData;
import com.ew.intl.k.SessionManager;
import com.ew.intl.server.AccountServer;
import com.ew.intl.ui.activity.AutoLoginActivity;
import com.ew.intl.ui.activity.LoginTestBase;

import org.cocos2dx.lua.util.SdkUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The project's start, with Robolectric as the Android host; the plain test run leaves it out.
 * mvn -q test -Dtest=Start#game: the launcher activity with the engine and SDK stand-ins.
 * mvn -q test -Dtest=Start#silentLogin: the SDK's silent login against the account server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Before
    public void printTheLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void game() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        // What the game's Lua code calls once its scripts are loaded.
        SdkUtil.game_ready();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void silentLogin() throws Exception {
        AccountServer server = LoginTestBase.startAccountServer();
        try {
            ActivityController<AutoLoginActivity> login = Robolectric.buildActivity(AutoLoginActivity.class).setup();
            LoginTestBase.await(login.get()::isFinishing);
            UserData user = SessionManager.getInstance().getUser();
            System.out.println("Logged in: openId " + user.getOpenId() + ", username " + user.getUsername()
                    + ", login type " + user.getLoginType());
        } finally {
            server.stop();
        }
    }
}
