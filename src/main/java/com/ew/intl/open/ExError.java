package com.ew.intl.open;

/**
 * An SDK error: the account server's code and message, or one of the codes below.
 */
public class ExError {
    /** The account server could not be reached. */
    public static final int NETWORK_ERROR = -1;
    /** The user left the login. */
    public static final int LOGIN_CANCELLED = -2;
    /** The login failed and the user gave up. */
    public static final int LOGIN_FAILED = -3;

    private final int code;
    private final String msg;

    public ExError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
