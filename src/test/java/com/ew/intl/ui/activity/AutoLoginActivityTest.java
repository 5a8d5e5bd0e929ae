/*
 * Drives AutoLoginActivity through its silent-login paths against the account server that
 * LoginTestBase starts for each test, and checks which saved record it logs in with and what it
 * does on each kind of failure. Each test writes records into SdkHelper's last-account store and
 * the LocalAccountStore before the screen starts, so the order of those saves decides what the
 * screen finds. It then starts the screen through login and waits with awaitLogin until the screen
 * finishes, reading the user from SessionManager. Results reach the session callback and collect
 * in answers, which some tests count or inspect.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.k.LocalAccountStore;
import com.ew.intl.k.SdkHelper;
import com.ew.intl.k.SessionManager;
import com.ew.intl.open.ExError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AutoLoginActivityTest extends LoginTestBase {

    /**
     * Starting through AutoLoginActivity.start and building from the intent it sends gives the
     * activity the loginLocalOnly flag as start packs it; setup runs create, start and resume.
     */
    private AutoLoginActivity login(boolean loginLocalOnly) {
        AutoLoginActivity.start(app, loginLocalOnly);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AutoLoginActivity.class, intent).setup().get();
    }

    /**
     * The user is read only once the activity is finishing, because the tests take finishing as
     * the end of a login; await fails the test if that does not happen in time.
     */
    private UserData awaitLogin(AutoLoginActivity activity) throws InterruptedException {
        await(activity::isFinishing);
        return SessionManager.getInstance().getUser();
    }

    /**
     * A loginType of 1 with a token is an inheritance record and 0 with a password is an account
     * record, as the tests below use them.
     */
    private static AccountInfo record(int loginType, String username, String password, String token) {
        AccountInfo info = new AccountInfo();
        info.setLoginType(loginType);
        info.setUsername(username);
        info.setPassword(password);
        info.setToken(token);
        return info;
    }

    /**
     * Builds a type 0 record with the account's password and no token.
     */
    private static AccountInfo record(UserData user) {
        return record(0, user.getUsername(), user.getPassword(), null);
    }

    /**
     * The first run has no saved record, so the screen creates a visitor, whose name carries the
     * guest prefix the server gives new accounts. The second run must find that visitor's record
     * and log in with the same openId instead of creating another.
     */
    @Test
    public void firstLoginCreatesAVisitorAndTheNextLoginUsesItsRecord() throws Exception {
        UserData visitor = awaitLogin(login(false));
        assertTrue(visitor.getUsername().startsWith("guest"));
        assertEquals(visitor.getUsername(), SdkHelper.getLastAccountInfo(app).getUsername());
        assertEquals(visitor.getPassword(), new LocalAccountStore(app).getAccountInfo().getPassword());
        assertEquals(visitor, answers.get(0));

        assertEquals(visitor.getOpenId(), awaitLogin(login(false)).getOpenId());
    }

    @Test
    public void localRecordServesWhenTheLastRecordIsIncompleteOrLocalOnlyIsAsked() throws Exception {
        // The last record has a username but no password, so the complete local record must serve
        // instead.
        UserData local = newAccount();
        UserData last = newAccount();
        new LocalAccountStore(app).saveAccountInfo(record(local));
        SdkHelper.saveLastAccountInfo(record(0, last.getUsername(), null, null));
        assertEquals(local.getOpenId(), awaitLogin(login(false)).getOpenId());

        // Now the last record is complete, but login(true) asks for the local record only, so the
        // local account is still the one used.
        SdkHelper.saveLastAccountInfo(record(last));
        new LocalAccountStore(app).saveAccountInfo(record(local));
        assertEquals(local.getOpenId(), awaitLogin(login(true)).getOpenId());
    }

    @Test
    public void inheritanceRecordLogsInWithTokenAndItsFailureOpensTheSwitchScreen() throws Exception {
        UserData user = newAccount();
        // A type 1 record logs in with its token, and the session keeps type 1.
        SdkHelper.saveLastAccountInfo(record(1, user.getUsername(), null, user.getToken()));
        UserData inherited = awaitLogin(login(false));
        assertEquals(user.getOpenId(), inherited.getOpenId());
        assertEquals(1, inherited.getLoginType());

        // A wrong token fails, and the dialog's positive button must open SwitchAccountActivity on
        // its inheritance page, type extra 1, and finish this screen.
        SdkHelper.saveLastAccountInfo(record(1, user.getUsername(), null, "wrong"));
        AutoLoginActivity activity = login(false);
        click(awaitDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownAccountOffersANewAccountThatReplacesBothRecords() throws Exception {
        // No server account has this username, so the dialog offers a new account; accepting it
        // logs in as a new visitor, whose username then replaces the last record.
        SdkHelper.saveLastAccountInfo(record(0, "nobody", "secret", null));
        AutoLoginActivity activity = login(false);
        AlertDialog dialog = awaitDialog();
        assertEquals("Create new account", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        UserData visitor = awaitLogin(activity);
        assertTrue(visitor.getUsername().startsWith("guest"));
        assertEquals(visitor.getUsername(), SdkHelper.getLastAccountInfo(app).getUsername());
    }

    @Test
    public void otherErrorsReportTheFailureAndAConnectionFailureOffersTheSettings() throws Exception {
        UserData user = newAccount();
        // A wrong password is a failure other than an unknown account, so the dialog's button only
        // finishes the screen, and the callback gets LOGIN_FAILED.
        SdkHelper.saveLastAccountInfo(record(0, user.getUsername(), "wrong", null));
        AutoLoginActivity activity = login(false);
        click(awaitDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(ExError.LOGIN_FAILED, ((ExError) answers.get(0)).getCode());

        // With the server stopped, the request cannot connect. The positive button opens the
        // wireless settings and leaves the screen open, while the negative one finishes it.
        // answers ends with two entries, so this run adds exactly one.
        server.stop();
        activity = login(false);
        AlertDialog dialog = awaitDialog();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(2, answers.size());
    }

    @Test
    public void recreationKeepsTheSavedAccountAndBackDoesNothing() throws Exception {
        UserData user = newAccount();
        // The wrong password makes the screen show a failure dialog. The record is then replaced
        // with a good account before recreate, so a second failure dialog shows that the recreated
        // screen kept the first account rather than reading the record again.
        SdkHelper.saveLastAccountInfo(record(0, user.getUsername(), "wrong", null));
        ActivityController<AutoLoginActivity> controller = Robolectric.buildActivity(AutoLoginActivity.class).setup();
        AlertDialog first = awaitDialog();
        SdkHelper.saveLastAccountInfo(record(newAccount()));
        controller.recreate();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        // Back while the dialog is up must neither finish the screen nor report to the callback.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        assertTrue(answers.isEmpty());
    }
}
