package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;
import com.supersdkintl.open.PayResult;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public interface PaymentCallback {
    void onPaymentCompleted(PayResult payResult);

    void onPaymentCanceled();

    void onPaymentFailed(ErrorInfo errorInfo);
}
