package com.tapjoy;

/** Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls. */
public interface TapjoyVideoNotifier {
	void videoStart();
	void videoError(int statusCode);
	void videoComplete();
}
