/*
 * Runs a silent login as soon as the activity is created. It picks stored credentials, shows a
 * loading view, and sends the credentials to LoginManager by one of two routes: the inheritance
 * route, which uses a username and token, or the username/password route. On success the UserData
 * goes to SessionManager and the activity exits. On failure a dialog offers to switch account,
 * create a new account, or give up. The chosen account and the local-only flag survive recreation
 * through saved state, and back presses are ignored throughout.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.k.DeviceStateHelper;
import com.ew.intl.k.LocalAccountStore;
import com.ew.intl.k.LoginManager;
import com.ew.intl.k.SdkHelper;
import com.ew.intl.k.SessionManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.DialogButton;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtil;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtil;

public class AutoLoginActivity extends BaseActivity {
    /**
     * One key serves as both the intent extra read in initData and the saved-state entry written
     * in onSaveInstanceState.
     */
    private static final String LOGIN_LOCAL_ONLY = "LoginLocalOnly";
    private static final String ACCOUNT_INFO_KEY = "AccountInfo";
    private static final String TAG = LogUtil.makeLogTag("AutoLoginActivity");

    /** loading view **/
    private View loadingView;

    /**
     * autoLogin and doLogin dereference this without a null check, so initData must set it before
     * autoLogin runs; resolveAccountInfo never returns null.
     */
    private AccountInfo accountInfo;
    private boolean loginLocalOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_auto_login"));
        initData(savedInstanceState);
        initLoadingView();
        autoLogin();
    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so a recreated activity keeps the account it
            // already settled on, including the empty one set by loginWithNewAccount.
            loginLocalOnly = savedInstanceState.getBoolean(LOGIN_LOCAL_ONLY, false);
            accountInfo = savedInstanceState.getParcelable(ACCOUNT_INFO_KEY);
        } else {
            // This must be assigned before resolveAccountInfo runs, because that method reads it
            // to decide whether to skip the last-login record.
            loginLocalOnly = getIntent() != null && getIntent().getBooleanExtra(LOGIN_LOCAL_ONLY, false);
            accountInfo = resolveAccountInfo();
        }
        LogUtil.d(TAG, "initData: AccountInfo: %s, loginLocalOnly: %b", accountInfo, loginLocalOnly);
    }

    /**
     * Tries the last-login record first (unless local-only), then the record in LocalAccountStore,
     * then falls back to an empty AccountInfo.
     */
    private AccountInfo resolveAccountInfo() {
        AccountInfo info;

        // 获取上次登录记录
        if (!loginLocalOnly) {
            info = SdkHelper.getLastAccountInfo(this);
            LogUtil.d(TAG, "lastAccountInfo: " + info);
            // Only a complete last-login record is returned: type 1 needs a username plus token,
            // which doInheritanceLogin sends, any other type a username plus password.
            if (info != null) {
                if (info.getLoginType() == LoginManager.LOGIN_TYPE_INHERITANCE) {
                    if (!StringUtil.hasEmpty(info.getUsername(), info.getToken())) {
                        LogUtil.d(TAG, "读取到上次登录记录");
                        return info;
                    }
                } else {
                    if (!StringUtil.hasEmpty(info.getUsername(), info.getPassword())) {
                        LogUtil.d(TAG, "读取到上次登录记录");
                        return info;
                    }
                }
            }
        }

        // 获取本机登录记录
        info = new LocalAccountStore(this).getAccountInfo();
        LogUtil.d(TAG, "localAccountInfo: " + info);
        // A local record needs both a username and a password, whatever its login type; its type
        // is still tested later in autoLogin to choose the login route.
        if (info != null && !TextUtils.isEmpty(info.getUsername()) && !TextUtils.isEmpty(info.getPassword())) {
            LogUtil.w(TAG, "读取到本机登录记录");
            return info;
        }

        // 没有任何登录记录
        LogUtil.w(TAG, "没有找到登录记录");
        // An empty record has no username and no password, so doLogin will treat it as a visitor's
        // first login.
        return new AccountInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ACCOUNT_INFO_KEY, this.accountInfo);
        outState.putBoolean(LOGIN_LOCAL_ONLY, this.loginLocalOnly);
        super.onSaveInstanceState(outState);
    }

    private void initLoadingView() {
        loadingView = findViewByName("ew_loading_bg");
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // In landscape the plain loading overlay is used; in portrait, showLoadingWithFlag is used
        // with true.
        if (DeviceStateHelper.getInstance(SdkHelper.getContext()).isLandscape()) {
            showLoading(loadingView);
        } else {
            showLoadingWithFlag(loadingView, true);
        }

        // Local-only mode always takes the password route, even when the stored type is
        // inheritance. For example, loginLocalOnly true with LOGIN_TYPE_INHERITANCE still calls
        // doLogin.
        if (loginLocalOnly || accountInfo.getLoginType() != LoginManager.LOGIN_TYPE_INHERITANCE) {
            doLogin();
        } else {
            doInheritanceLogin();
        }
    }

    private void doInheritanceLogin() {
        LogUtil.d(TAG, "doInheritanceLogin");
        LoginManager.loginWithInheritance(this, accountInfo.getUsername(), accountInfo.getToken(), true, new Callback() {
            @Override
            public void onSuccess(Object object) {
                handleUserData((UserData) object);
            }

            @Override
            public void onError(ExError error) {
                // An inheritance failure gets only a single-button dialog, with no retry or
                // new-account option.
                showErrorDialog(null, error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The account-switch screen is started before exit so the user lands there
                        // instead of back in the game with no session.
                        SwitchAccountActivity.start(AutoLoginActivity.this, LoginManager.LOGIN_TYPE_INHERITANCE);
                        exit();
                    }
                });
            }

            public void handleUserData(UserData data) {
                saveUserAndFinish(data);
            }
        });
    }

    private void doLogin() {
        LogUtil.d(TAG, "doLogin");
        // This is true only when both fields are empty. Username "a" with an empty password gives
        // false and is sent as a normal login.
        boolean visitorFirstLogin = TextUtils.isEmpty(accountInfo.getUsername()) && TextUtils.isEmpty(accountInfo.getPassword());
        LoginManager.login(this, accountInfo.getUsername(), accountInfo.getPassword(), visitorFirstLogin, new Callback() {
            @Override
            public void onSuccess(Object object) {
                handleUserData((UserData) object);
            }

            @Override
            public void onError(ExError error) {
                handleLoginError(error);
            }

            public void handleUserData(UserData data) {
                saveUserAndFinish(data);
            }
        });
    }

    /**
     * 保存用户数据，并结束Activity
     * @param data 用户数据
     */
    private void saveUserAndFinish(UserData data) {
        // The session is updated before exit, so whatever runs after the activity closes already
        // sees the logged-in user.
        SessionManager.getInstance().onLoginSuccess(data);
        exit();
    }

    /**
     * 处理登录错误
     * @param error error
     */
    private void handleLoginError(ExError error) {
        // Error code 11001 is the one case that offers a create-new-account button instead of the
        // done/action/info set.
        if (error.getCode() == 11001) {
            DialogButton newButton = new DialogButton(
                    getString("ew_create_new_account"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is dismissed first, and then the login is retried with a blank
                    // account in this same activity.
                    loginWithNewAccount();
                }
            });
            showErrorDialogWithButton(getString("ew_error_login_fail"), error, newButton);
        } else {
            // Done reports the failure to SessionManager with the error's message and false, then
            // closes the activity; this is the only exit on this error path.
            final DialogButton doneButton = DialogButton.createDoneButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SessionManager.getInstance().onLoginFailed(error.getMsg(), false);
                    exit();
                }
            });
            DialogButton infoButton = DialogButton.createInfoButton(this, error),
                    actionButton = DialogButton.createActionButton(this, error);
            // When there is no action button, the first slot is empty and Done fills the second.
            // When there is one, Done moves to the first slot and the action button takes the
            // second.
            SDKDialog.show(this, getString("ew_error_login_fail"), error.getMsg(),
                    // if there has actionButton , then display otherwise hide
                    actionButton == null ? null : doneButton,
                    actionButton == null ? doneButton : actionButton,
                    infoButton, doneButton);
        }
    }

    /**
     * 清除登录记录后使用新账号重新登录
     */
    private void loginWithNewAccount() {
        LogUtil.w(TAG, "loginWithNewAccount");
        // Both stores are cleared so that a later resolveAccountInfo finds no record and cannot
        // bring back the rejected account.
        SdkHelper.clearLastAccountInfo();
        new LocalAccountStore(this).clearAccountInfo();
        // Replacing the field with an empty record makes the doLogin call below compute
        // visitorFirstLogin as true.
        this.accountInfo = new AccountInfo();
        doLogin();
    }

    /**
     * 开启Activity
     * @param context {@link Context}类型
     * @param loginLocalOnly loginLocalOnly 是否只用本机登录记录登录
     */
    public static void start(Context context, boolean loginLocalOnly) {
        Intent starter = new Intent(context, AutoLoginActivity.class);
        starter.putExtra(LOGIN_LOCAL_ONLY, loginLocalOnly);
        // The flag reaches initData only through this extra; a fresh start without the extra
        // counts as not local-only.
        SdkHelper.startActivity(context, starter, false);
    }

    /**
     * Swallowing back means the activity leaves only through the dialog buttons or a successful
     * login.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
