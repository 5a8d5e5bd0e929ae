package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class InitConfig {
    final String appId;
    final String appKey;
    final String packageId;

    public InitConfig(String appId, String appKey, String packageId) {
        this.appId = appId;
        this.appKey = appKey;
        this.packageId = packageId;
    }
}
