/*
 * Converts dp to the nearest whole pixel: 3 dp at density 1.5 gives 5.
 */
package com.meta.android.mpg.base.util;

import android.content.Context;

public final class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
