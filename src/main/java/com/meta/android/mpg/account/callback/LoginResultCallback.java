/*
 * Adds nothing to LoginCallback; it is the type MetaApi.login takes.
 */
package com.meta.android.mpg.account.callback;

public interface LoginResultCallback extends LoginCallback {
}
