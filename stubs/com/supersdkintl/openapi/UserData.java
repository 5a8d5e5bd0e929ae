package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class UserData {
    private final String openId;
    private final String token;
    private final String sign;
    private final long timestamp;

    UserData(String openId, String token, String sign, long timestamp) {
        this.openId = openId;
        this.token = token;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getOpenId() { return openId; }

    public String getToken() { return token; }

    public String getSign() { return sign; }

    /** A guest of this stand-in has no area. */
    public String getAreaId() { return null; }

    public long getTimestamp() { return timestamp; }
}
