package com.ew.intl.k;

import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;

/**
 * Keeps the logged-in user, saves its login record for the next silent login, and tells the SDK's
 * caller how the login ended.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private UserData user;
    private Callback callback;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's caller hears of each login here. */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public UserData getUser() {
        return user;
    }

    public void onLoginSuccess(UserData data) {
        user = data;
        AccountInfo info = new AccountInfo();
        info.setLoginType(data.getLoginType());
        info.setUsername(data.getUsername());
        info.setPassword(data.getPassword());
        info.setToken(data.getToken());
        SdkHelper.saveLastAccountInfo(info);
        new LocalAccountStore(SdkHelper.getContext()).saveAccountInfo(info);
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public void onLoginFailed(String msg, boolean cancelled) {
        if (callback != null) {
            callback.onError(new ExError(cancelled ? ExError.LOGIN_CANCELLED : ExError.LOGIN_FAILED, msg));
        }
    }
}
