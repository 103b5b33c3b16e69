package com.sponsorpay.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for SponsorPay's closed ad SDK, which no registry serves: only what
 * SponsorPayInterface calls. start keeps what it is given and logs it under the tag
 * "SponsorPaySDK"; no ad network is reached.
 */
public class SponsorPay {
	private static String appId;
	private static String userId;
	private static String securityToken;

	public static void start(String appId, String userId, String securityToken, Context context) {
		SponsorPay.appId = appId;
		SponsorPay.userId = userId;
		SponsorPay.securityToken = securityToken;
		Log.i("SponsorPaySDK", "started appId:" + appId + " userId:" + userId + " securityToken:" + securityToken);
	}
}
