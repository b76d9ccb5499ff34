/*
 * Runnable that ends the whole process with status zero when run.
 */
package com.zenbevio.rw;

final class ExitTask implements Runnable {

	@Override
	public void run() {
		// Stops every thread, so no code after this call runs.
		System.exit(0);
	}
}
