/*
 * Gives the login tests a fresh account server and a recording session callback for each test,
 * along with helpers that pump the main looper until a condition holds. startServer points
 * SdkHelper at the application, starts the server at the address held in the ew_account_server
 * string resource and routes SessionManager's callback into answers. stopServer stops the server
 * after each test, so the next test can bind the same address again.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.ew.intl.bean.UserData;
import com.ew.intl.k.LoginManager;
import com.ew.intl.k.SdkHelper;
import com.ew.intl.k.SessionManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.server.AccountServer;
import com.ew.intl.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the account server stand-in where the project's setting points, and keeps what SessionManager tells. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Successes and ExError values are kept in arrival order, so answers.get(0) is the first
     * result.
     */
    protected final List<Object> answers = new ArrayList<Object>();
    protected AccountServer server;

    @Before
    public void startServer() throws Exception {
        SdkHelper.setContext(app);
        server = startAccountServer();
        SessionManager.getInstance().setCallback(new Callback() {
            @Override
            public void onSuccess(Object object) {
                answers.add(object);
            }

            @Override
            public void onError(ExError error) {
                answers.add(error);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Static, so code with no test instance can start the server at the same configured address.
     */
    public static AccountServer startAccountServer() throws Exception {
        return new AccountServer(ResourceUtil.getString(RuntimeEnvironment.getApplication(), "ew_account_server"));
    }

    /** Runs the main looper until done, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass runs what is posted to the main looper, then sleeps 10 ms so that work on
        // other threads, such as the HTTP call, can progress. 500 passes of 10 ms make the
        // five-second limit.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A condition still false after the last pass fails the test here, instead of leaving the
        // caller to read a result that never came.
        assertTrue(done.getAsBoolean());
    }

    protected static AlertDialog awaitDialog() throws InterruptedException {
        // The latest dialog is null before any dialog appears and may be one already dismissed, so
        // both checks are needed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the dialog's button and runs what the click posts. */
    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account on the server: a visitor's first login. */
    protected UserData newAccount() throws InterruptedException {
        // A one-element array gives the anonymous callback somewhere to write its result, since a
        // local variable it captures must stay unassigned.
        final Object[] answer = new Object[1];
        // A null username and password with true asks for a visitor login, which makes the server
        // create an account. If an ExError arrives instead, the cast at the end throws.
        LoginManager.login(app, null, null, true, new Callback() {
            @Override
            public void onSuccess(Object object) {
                answer[0] = object;
            }

            @Override
            public void onError(ExError error) {
                answer[0] = error;
            }
        });
        await(() -> answer[0] != null);
        return (UserData) answer[0];
    }
}
