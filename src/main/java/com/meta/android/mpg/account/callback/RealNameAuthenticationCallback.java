/*
 * Gets the real-name result; RealNameManager passes null on a failed request.
 */
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.RealNameResult;

public interface RealNameAuthenticationCallback {

    void realNameAuthenticationResult(RealNameResult result);
}
