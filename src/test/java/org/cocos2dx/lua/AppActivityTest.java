/*
 * Runs AppActivity together with the static SdkUtil bridge, and checks what each SDK call passes
 * to Lua by reading the entries logged under Cocos2dxLuaJavaBridge.TAG. Each entry has the form
 * name(argument), or release function#N when a callback handle is freed. A Lua function is named
 * function#N after the handle the test passes in. Dialogs the SDK raises are answered with click,
 * and lua() idles the main looper first so that posts from the GL thread have run before the log
 * is read.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.supersdkintl.openapi.SDKManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.util.SdkUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void resetLuaState() {
        // These flags are static and outlive a test, so each test starts with Lua and the SDK not
        // ready and no payment made.
        SdkUtil.lua_is_ready = false;
        SdkUtil.sdk_is_ready = false;
        SdkUtil.tell_sdk_ready = false;
        SDKManager.getInstance().setPaid(false);
    }

    private AppActivity launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return activity;
    }

    /** What reached Lua, in order, after the GL thread's posts have run. */
    private static List<String> lua() {
        // Without this idle, calls posted for the main looper but not yet run would be missing
        // from the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Keeps only calls to the named function and strips the name and its parentheses, so
     * android_sdk_onNetChange(0) gives 0, and the fields of what remains can be split by
     * SdkUtil.split.
     */
    private static List<String> lua(String function) {
        List<String> calls = new ArrayList<String>();
        for (String call : lua()) {
            if (call.startsWith(function + "(")) {
                calls.add(call.substring(function.length() + 1, call.length() - 1));
            }
        }
        return calls;
    }

    private static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The positive button on the login dialog logs in as a guest, and the account string Lua
     * receives is returned so tests can compare it.
     */
    private String logInAsGuest() {
        SdkUtil.doSDKLogin();
        click(AlertDialog.BUTTON_POSITIVE);
        return lua("AndroidSetAccount").get(0);
    }

    @Test
    public void startInitsTheSdk() {
        launch();
        // The init success reaches Lua with an empty argument.
        assertEquals(List.of(""), lua("android_sdk_init_success"));
    }

    @Test
    public void deviceInfoReachesLuaOnceWhetherLuaOrTheSdkIsReadyFirst() {
        // In the first order, Lua reports ready before the activity starts the SDK. In the second,
        // the SDK is up first and Lua reports ready twice. In both orders, device info reaches Lua
        // only once.
        SdkUtil.game_ready();
        launch();
        assertEquals(1, lua("DeviceManagerSetDeviceInfo").size());

        resetLuaState();
        ShadowLog.clear();
        launch();
        SdkUtil.game_ready();
        SdkUtil.game_ready();
        List<String> info = lua("DeviceManagerSetDeviceInfo");
        assertEquals(1, info.size());
        // The limit of -1 keeps trailing empty fields, so the count of 16 holds even when the last
        // fields are empty; the first field is the app id.
        String[] fields = info.get(0).split(SdkUtil.split, -1);
        assertEquals(16, fields.length);
        assertEquals("YOUR_APP_ID", fields[0]);
    }

    @Test
    public void loginGivesLuaTheAccountAndCancelGivesNothing() {
        launch();
        SdkUtil.doSDKLogin();
        // Cancelling the login dialog gives Lua no account.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(lua("AndroidSetAccount").isEmpty());

        // The account string has five fields, and the first is the openId of the user the
        // application keeps in mUserInfo.
        String[] account = logInAsGuest().split(SdkUtil.split, -1);
        assertEquals(5, account.length);
        assertEquals(((GameAppliction) activity.getApplication()).mUserInfo.getOpenId(), account[0]);
    }

    @Test
    public void logoutClearsTheUserAndTellsLua() {
        launch();
        logInAsGuest();
        SdkUtil.doSDKSwitchAccount();
        // The negative choice on the switch dialog logs out: the application's user becomes null
        // and Lua gets the switch-account notice once.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(((GameAppliction) activity.getApplication()).mUserInfo);
        assertEquals(1, lua("android_sdk_onNoticeGameToSwitchAccount").size());
    }

    @Test
    public void switchAccountTellsLuaThenGivesTheNewAccount() {
        launch();
        String first = logInAsGuest();
        // Clearing the log first makes calls.get(0) the first call of the switch, which must be
        // the success notice and must come before the new account. The new guest account also
        // differs from the first.
        ShadowLog.clear();
        SdkUtil.doSDKSwitchAccount();
        click(AlertDialog.BUTTON_POSITIVE);
        List<String> calls = lua();
        assertTrue(calls.get(0).startsWith("android_sdk_onSwitchAccountSuccess("));
        assertTrue(calls.get(1).startsWith("AndroidSetAccount("));
        assertNotEquals(first, lua("AndroidSetAccount").get(0));
    }

    @Test
    public void exitAsksTheGameAndOnlyConfirmTellsLua() {
        launch();
        // The exit dialog only asks; the negative choice sends nothing and only the positive one
        // sends GameLife_Exit.
        SdkUtil.doSDKLogout();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(lua("GameLife_Exit").isEmpty());

        SdkUtil.doSDKLogout();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, lua("GameLife_Exit").size());
    }

    @Test
    public void payAnswersLuaOnceAndReleasesTheFunction() {
        launch();
        // The first payment runs with the SDK's paid flag off and the second with it on. Function
        // 7 gets 3 and function 8 gets 1, one answer each, and both handles are released
        // afterwards.
        SdkUtil.doSDKPay("100", 1f, "USD", 0.99f, 1001f, 0f, "gems", "order1", "sign", "", 7);
        SDKManager.getInstance().setPaid(true);
        SdkUtil.doSDKPay("100", 1f, "USD", 0.99f, 1001f, 0f, "gems", "order2", "sign", "", 8);
        assertEquals(List.of("3"), lua("function#7"));
        assertEquals(List.of("1"), lua("function#8"));
        assertTrue(lua().containsAll(List.of("release function#7", "release function#8")));
    }

    @Test
    public void roleReportsCarryTheLastLevelUp() {
        launch();
        // The report for event 2 already shows level 15, and the report for event 1 still shows 15
        // rather than 20, so in this test only event 2 sets the level that reports carry.
        SdkUtil.setRoleInfo(12f, "S12", "r1", "Hero");
        SdkUtil.collectRoleAction(2f, "15");
        SdkUtil.collectRoleAction(1f, "20");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("SDKManager");
        assertTrue(reports.get(reports.size() - 2).msg.endsWith("event 2, role r1 Hero level 15 on server 12 S12"));
        assertTrue(reports.get(reports.size() - 1).msg.endsWith("event 1, role r1 Hero level 15 on server 12 S12"));
    }

    @Test
    public void networkStateAndChangesReachLua() {
        launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a connected Wi-Fi network as the active one, getNetWorkState answers 1 to
        // function#5.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SdkUtil.getNetWorkState(5);
        assertEquals(List.of("1"), lua("function#5"));

        // A null active network followed by the connectivity broadcast makes the app tell Lua 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(List.of("0"), lua("android_sdk_onNetChange"));
    }

    @Test
    public void storeReviewGivesEachChoiceItsAnswer() {
        launch();
        // Button i must answer with i, so positive gives 0, neutral 1 and negative 2, each to its
        // own handle 20 + i.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            SdkUtil.enterStoreReview(20 + i);
            click(buttons[i]);
            assertEquals(List.of(String.valueOf(i)), lua("function#" + (20 + i)));
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        launch();
        SdkUtil.CopyToClipboard("abc");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theOtherSdkCallsRun() {
        launch();
        SdkUtil.enterUserCenter();
        SdkUtil.enterCustomerServices();
        SdkUtil.enterCommunity();
        SdkUtil.share(2.7f);
        SdkUtil.getBindInfo();
        SdkUtil.changeLanguage(3f);
        SdkUtil.openUrl("http://127.0.0.1/news");
        SdkUtil.requestPreRegistrationReward("p1", 1f);
        SdkUtil.checkUnhandledOrders();
        SdkUtil.getPrivacyUrl();
        SdkUtil.getUserAgreementUrl();
        SdkUtil.showPrivacyContent();
        SdkUtil.showUserAgreementContent();
        SdkUtil.getProductList();
        SdkUtil.getUserOAID(9);
        assertEquals(List.of(""), lua("function#9"));
        assertFalse(activity.isFinishing());
    }
}
