/*
 * Thin static wrappers over android.util.Log for debug and error lines under a caller's tag.
 */
package com.alvinex.jigar.bobdylanquote;

import android.util.Log;

/**
 * Log lines of the app, written to android.util.Log.
 */
public class WriteLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
