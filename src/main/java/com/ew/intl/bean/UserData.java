/*
 * An immutable answer from the account server, built by LoginManager from the response's data
 * object and handed to SessionManager, which copies it into an AccountInfo.
 */
package com.ew.intl.bean;

/**
 * A logged-in account, as the account server answered it.
 */
public class UserData {
    private final String openId;
    private final String username;
    private final String password;
    private final String token;
    private final int loginType;

    /**
     * loginType is not read from the server: LoginManager passes 0 or 1, depending on which login
     * call made the request.
     */
    public UserData(String openId, String username, String password, String token, int loginType) {
        this.openId = openId;
        this.username = username;
        this.password = password;
        this.token = token;
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public int getLoginType() {
        return loginType;
    }
}
