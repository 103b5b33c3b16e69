/*
 * Imitates the SDK's entry object. Each notifier set on the instance is stored and called back at
 * once on the caller's thread. The view notifier hears only open events, type 0 for offers and
 * type 1 for full-screen ads, never close events. The auto-refresh flag is only echoed in the
 * pause and resume logs.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Hashtable;

/**
 * Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls.
 * Connecting always succeeds and keeps the one instance; the point balance lives in memory; every request answers its
 * notifier at once and no ad network is reached. Each step is logged under the tag "TapjoyConnect".
 */
public class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY = "Tap Points";
	private static TapjoyConnect instance;

	private int points;
	private boolean displayAdAutoRefresh;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	TapjoyVideoNotifier videoNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		requestTapjoyConnect(context, appId, secretKey, null, null);
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		TapjoyLog.i(TAG, "connected " + appId + " flags " + flags);
		if (notifier != null) {
			notifier.connectSuccess();
		}
	}

	/** null until a connect. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + points + " " + CURRENCY);
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse(CURRENCY, points);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		points += amount;
		notifier.getAwardPointsResponse(CURRENCY, points);
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		openView(0);
		notifier.getOffersResponse();
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		notifier.getFullScreenAdResponse();
	}

	public void showFullScreenAd() {
		openView(1);
	}

	private void openView(int viewType) {
		TapjoyLog.i(TAG, "open view " + viewType);
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(viewType);
			viewNotifier.viewDidOpen(viewType);
		}
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
		displayAdAutoRefresh = enable;
	}

	public void getDisplayAd(Activity activity, TapjoyDisplayAdNotifier notifier) {
		notifier.getDisplayAdResponse(new View(activity));
	}

	public void sendIAPEvent(String name, float price, int quantity, String currencyCode) {
		TapjoyLog.i(TAG, "IAP event " + name + " " + price + " x" + quantity + " " + currencyCode);
	}

	public void appResume() {
		TapjoyLog.i(TAG, "resumed, display ad auto-refresh " + displayAdAutoRefresh);
	}

	public void appPause() {
		TapjoyLog.i(TAG, "paused, display ad auto-refresh " + displayAdAutoRefresh);
	}
}
