/*
 * Gets a request's result or error text; TaskDispatcher calls it on the main thread.
 */
package com.meta.android.mpg.foundation.net;

public interface NetCallback<T> {

    void onSuccess(T result);

    void onFailure(String error);
}
