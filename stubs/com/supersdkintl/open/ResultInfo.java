package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class ResultInfo<T> {
    private final boolean success;

    public ResultInfo(boolean success) { this.success = success; }

    public boolean isSuccess() { return success; }
}
