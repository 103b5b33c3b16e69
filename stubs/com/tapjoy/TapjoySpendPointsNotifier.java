package com.tapjoy;

/** Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls. */
public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
