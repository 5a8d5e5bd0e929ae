package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;
import com.supersdkintl.open.ProductInfo;

import java.util.List;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface QueryProductCallback {
    void onQuerySuccess(List<ProductInfo> list);

    void onQueryFailed(ErrorInfo errorInfo);
}
