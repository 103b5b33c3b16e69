/*
 * Drives the SDK on start the way a game would. One Jaguar instance posts an install record, a
 * login trace and an order, and then the ad glue starts. Next, a broadcast asks
 * NotificationReceiver to post a reminder, and cashPaid opens the payment screens with a listener
 * that prints the outcome. RunExample reads the results in that order: the host's three requests,
 * then the started screen, then the notification.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynovan.fod.jaguar8867.NotificationReceiver;
import com.cynovan.fod.sponsorpay.SponsorPayInterface;
import com.cynovan.fod.tapjoy.TapjoyInterface;
import com.dralelix.sdk.main.Jaguar;

/**
 * An example game: the part a game plays when it calls the SDK and its glue. Run by RunExample
 * (README, "Example").
 */
public class ExampleGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Jaguar jaguar = Jaguar.getInstance(this);
		jaguar.adDataPostInstall("DemoGame", "google", "cpc", "", "", "launch", "imei-0001");
		jaguar.adDataTrace("sid-1001", "DemoGame", "s1", "login", "", "imei-0001");
		jaguar.postData("sid-1001", "DemoGame", "s1", "GPA.0001", "30", "1", "gem_pack", "TWD", "2026-12-16 12:00:00");

		// The engine side.
		SponsorPayInterface.SponsorPayStart(this);
		TapjoyInterface.requestTapjoyConnectWithCallback(this);
		// The "ID" extra becomes the notification's id, and the other three extras become its
		// ticker, title and text, as GameGlueTest checks.
		sendBroadcast(new Intent(this, NotificationReceiver.class).putExtra("ID", 1)
				.putExtra("tickerText", "Energy is full").putExtra("title", "DemoGame")
				.putExtra("content", "Your energy is full, come back and play!"));

		// The listener is not called here; it is called later, from the payment screens, when a
		// result page loads.
		jaguar.cashPaid("DemoGame", "s1", "sid-1001", "player-7", new Jaguar.OnCashListener() {
			public void onCashPaidSuccess(Bundle bundle) {
				System.out.println("game heard: paid " + bundle.getInt("point") + " by " + bundle.getString("Fcode"));
			}

			public void onCashPaidError(String message) {
				System.out.println("game heard: payment failed, " + message);
			}
		});
	}
}
