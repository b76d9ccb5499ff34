/*
 * Holds one static exit method that accepts an Android Context.
 */
package com.zenbevio.rw;

import android.content.Context;

public class ExitHelper {
	public static void exit(Context context) {
	}
}
