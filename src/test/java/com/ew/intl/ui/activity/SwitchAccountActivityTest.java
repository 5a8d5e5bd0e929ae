/*
 * Checks SwitchAccountActivity's two login pages, its back handling and how it keeps its page
 * across recreation, using accounts made on the server through newAccount. open starts the screen
 * with a page type: 1 gives the inheritance page and 0 the account page, as the tag assertions
 * show. logIn fills the username and secret fields and clicks the login view, each found by
 * resource name. A successful login shows as the screen finishing while SessionManager holds the
 * account's openId.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;

import com.ew.intl.bean.UserData;
import com.ew.intl.k.SessionManager;
import com.ew.intl.open.ExError;
import com.ew.intl.open.WPClientImpl;
import com.ew.intl.open.WPFactory;
import com.ew.intl.ui.fragment.BaseFragment;
import com.ew.intl.ui.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SwitchAccountActivityTest extends LoginTestBase {

    /**
     * The activity is built from the intent that start sends, so the page type arrives as start
     * packs it.
     */
    private ActivityController<SwitchAccountActivity> open(int type) {
        SwitchAccountActivity.start(app, type);
        return Robolectric.buildActivity(SwitchAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Both pages use the same two field names: the secret is the token on the inheritance page and
     * the password on the account page.
     */
    private static void logIn(SwitchAccountActivity activity, String username, String secret) {
        ((EditText) activity.findViewByName("ew_username")).setText(username);
        ((EditText) activity.findViewByName("ew_secret")).setText(secret);
        activity.findViewByName("ew_login").performClick();
    }

    @Test
    public void inheritancePageLogsInWithIdAndCodeAndShowsAWrongCode() throws Exception {
        UserData user = newAccount();
        SwitchAccountActivity activity = open(1).get();
        assertEquals(LoginFragment.TAG_INHERITANCE, activity.currentFragment.getFragmentTag());

        // A wrong token keeps the screen open and shows the server's wrong-token message in a
        // dialog, so the same page can be retried.
        logIn(activity, user.getUsername(), "wrong");
        assertEquals("Wrong token", shadowOf(awaitDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());

        logIn(activity, user.getUsername(), user.getToken());
        await(activity::isFinishing);
        assertEquals(user.getOpenId(), SessionManager.getInstance().getUser().getOpenId());
        assertEquals(1, SessionManager.getInstance().getUser().getLoginType());
    }

    @Test
    public void accountPageLogsInWithUsernameAndPassword() throws Exception {
        UserData user = newAccount();
        SwitchAccountActivity activity = open(0).get();
        assertEquals(LoginFragment.TAG_ACCOUNT, activity.currentFragment.getFragmentTag());
        logIn(activity, user.getUsername(), user.getPassword());
        await(activity::isFinishing);
        assertEquals(user.getOpenId(), SessionManager.getInstance().getUser().getOpenId());
    }

    @Test
    public void backReportsACancelledLogin() {
        SwitchAccountActivity activity = open(1).get();
        // Back on a page counts as giving up, so the screen finishes and the callback gets
        // LOGIN_CANCELLED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(ExError.LOGIN_CANCELLED, ((ExError) answers.get(0)).getCode());
    }

    /** A screen that shows no fragment at first, as getDefaultFragmentTag allows. */
    public static class NoDefaultActivity extends SwitchAccountActivity {
        @Override
        protected String getDefaultFragmentTag() {
            return null;
        }
    }

    /**
     * With no page shown, back has no page to act on and must still finish the screen.
     */
    @Test
    public void backWithNoFragmentShownFinishes() {
        NoDefaultActivity activity = Robolectric.setupActivity(NoDefaultActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationReusesThePageAndASwitchAfterSavingIsDropped() {
        // The typed text shows whether recreation reuses the restored fragment, whose field keeps
        // its text, or builds a new page with empty fields.
        ActivityController<SwitchAccountActivity> controller = open(1);
        ((EditText) controller.get().findViewByName("ew_username")).setText("kept");
        controller.recreate();
        SwitchAccountActivity activity = controller.get();
        BaseFragment page = activity.currentFragment;
        assertSame(activity.getFragmentManager().findFragmentByTag(LoginFragment.TAG_INHERITANCE), page);
        assertEquals("kept", ((EditText) activity.findViewByName("ew_username")).getText().toString());

        // Once state is saved, a fragment transaction would throw, so showFragment must drop the
        // switch and leave currentFragment on the same page.
        controller.pause().stop().saveInstanceState(new Bundle());
        activity.showFragment(activity.getOrCreateFragment(LoginFragment.TAG_ACCOUNT), true, false);
        assertSame(page, activity.currentFragment);
    }

    @Test
    public void factoryCreatesTheClient() {
        // Checks only the type of client the factory returns.
        assertTrue(new WPFactory().createClient() instanceof WPClientImpl);
    }
}
