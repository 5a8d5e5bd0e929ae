package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class ErrorInfo {
    private final String errorMsg;

    public ErrorInfo(String errorMsg) { this.errorMsg = errorMsg; }

    public String getErrorMsg() { return errorMsg; }

    @Override
    public String toString() { return errorMsg; }
}
