/*
 * Only error exists here; microlog4android's Logger also has other levels such as debug and info.
 */
package com.google.code.microlog4android;

import android.util.Log;

/**
 * Stand-in for microlog4android's Logger, which no registry here serves: writes to Android's log.
 */
public class Logger {
	private static final String TAG = "microlog";

	public void error(String message, Throwable t) {
		Log.e(TAG, message, t);
	}
}
