package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class ShareConfig {
    private int type;
    private int platform;

    public void setType(int type) { this.type = type; }

    public void setPlatform(int platform) { this.platform = platform; }

    public int getType() { return type; }

    public int getPlatform() { return platform; }
}
