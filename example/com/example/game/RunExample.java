/*
 * Runs the example game once under Robolectric, with a BillingHost listening on the billing.port
 * system property. It then prints what each stage produced. The main looper is idled before
 * anything is read, so queued work such as the broadcast delivery has run. The host's queue is
 * then drained, and only after that is the payment screen built from the intent the game recorded.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cynovan.fod.jaguar8867.R;
import com.dralelix.sdk.cash.FactorySelectActivity;
import com.dralelix.sdk.host.BillingHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts ExampleGameActivity under Robolectric, against the billing-host stand-in, and prints what
 * the host received, the screen cashPaid opened and the notification posted.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() throws Exception {
		// Integer.getInteger returns null when billing.port is unset, and unboxing that null into
		// the int constructor throws NullPointerException, so the build must set the property.
		BillingHost host = new BillingHost(Integer.getInteger("billing.port"));
		try {
			Activity game = Robolectric.setupActivity(ExampleGameActivity.class);
			shadowOf(Looper.getMainLooper()).idle();
			// Stops after three requests, the number the activity sends, or at the first
			// ten-second wait that brings nothing, so a missing request costs ten seconds instead
			// of hanging the run.
			for (int i = 0; i < 3 && host.next(10) != null; i++) {
				// the host prints each request it receives
			}

			// Robolectric records started activities instead of launching them, so the screen
			// cashPaid asked for is built here from that recorded intent.
			Intent opened = shadowOf(game).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(FactorySelectActivity.class, opened).setup().get();
			System.out.println("cashPaid opened " + opened.getComponent().getShortClassName() + ", showing "
					+ ((TextView) screen.findViewById(R.id.txtUserMessage)).getText());

			NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
			for (Notification n : shadowOf(manager).getAllNotifications()) {
				System.out.println("notification posted: ticker \"" + n.tickerText + "\", title \""
						+ n.extras.getString(Notification.EXTRA_TITLE) + "\", text \""
						+ n.extras.getString(Notification.EXTRA_TEXT) + "\"");
			}
		} finally {
			// Stopping in finally frees the port even when a step above throws.
			host.stop();
		}
	}
}
