package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface InitCallback {
    void onInitSuccess(InitData data);

    void onInitFailed(ErrorInfo info);
}
