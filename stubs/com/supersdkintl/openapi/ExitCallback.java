package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface ExitCallback {
    /** The game shows its own exit dialog. */
    void onShowExitDialog();

    void onExitGame();
}
