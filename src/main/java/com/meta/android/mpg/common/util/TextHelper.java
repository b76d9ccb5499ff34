package com.meta.android.mpg.common.util;

import android.text.TextUtils;

public final class TextHelper {

    /** True when any of the texts is null or empty. */
    public static boolean isEmpty(String... texts) {
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }
}
