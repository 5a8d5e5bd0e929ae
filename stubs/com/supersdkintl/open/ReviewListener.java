package com.supersdkintl.open;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface ReviewListener {
    void onClickReview();

    void onClickNextTime();

    void onClickRefused();
}
