package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class CommunityInfo {
    private int platform;

    public void setPlatform(int platform) { this.platform = platform; }

    public int getPlatform() { return platform; }
}
