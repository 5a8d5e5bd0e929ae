package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface LoginCallback {
    void onLoginSuccess(UserData userData);

    /** Spelled as the game calls it. */
    void onLoinFailed(ErrorInfo info);

    void onLogout();

    void onLoginCancel();

    void onSwitchAccountSuccess(UserData userData);
}
