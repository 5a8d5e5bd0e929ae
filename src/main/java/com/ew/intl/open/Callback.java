package com.ew.intl.open;

/**
 * The answer of an SDK call: a result, or an error.
 */
public interface Callback {
    void onSuccess(Object object);

    void onError(ExError error);
}
