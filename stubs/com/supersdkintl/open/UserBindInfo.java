package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class UserBindInfo {
    private final boolean boundGoogle;
    private final boolean boundFacebook;

    public UserBindInfo(boolean boundGoogle, boolean boundFacebook) {
        this.boundGoogle = boundGoogle;
        this.boundFacebook = boundFacebook;
    }

    public boolean isBoundGoogle() { return boundGoogle; }

    public boolean isBoundFacebook() { return boundFacebook; }
}
