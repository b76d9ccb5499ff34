/*
 * Shows the given text as a short toast in the given context.
 */
package com.meta.android.mpg.base.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
