/*
 * Reports initialization; MetaApi fails with code 1 when the app key is empty.
 */
package com.meta.android.mpg.initialize;

public interface InitCallback {

    void onInitializeSuccess();

    void onInitializeFail(int errorCode, String message);
}
