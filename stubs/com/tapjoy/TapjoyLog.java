package com.tapjoy;

import android.util.Log;

/** Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls. */
public class TapjoyLog {
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
