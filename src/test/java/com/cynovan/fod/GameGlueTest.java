/*
 * Checks the game-side glue under Robolectric: the notification broadcast, the SponsorPay start,
 * and the Tapjoy wrapper. The Tapjoy wrapper's effects are read back as log messages captured by
 * ShadowLog. Before each test, TapjoyConnect's static instance is cleared so a connect from an
 * earlier test cannot carry over. logged() drains the captured log, so each assertion sees only
 * the messages from calls made since the previous drain.
 */
package com.cynovan.fod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cynovan.fod.jaguar8867.NotificationReceiver;
import com.cynovan.fod.jaguar8867.R;
import com.cynovan.fod.sponsorpay.SponsorPayInterface;
import com.cynovan.fod.tapjoy.TapjoyInterface;
import com.tapjoy.TapjoyConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameGlueTest {
	Activity game;

	@Before
	public void startGame() throws Exception {
		// The field is private and static, so reflection is the only way to reset it.
		// callBeforeConnectIsCaughtAndLogged depends on starting unconnected.
		Field instance = TapjoyConnect.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		game = Robolectric.setupActivity(Activity.class);
	}

	/** What was logged under that tag since the last call. */
	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		// ShadowLog.clear empties every tag, not just the one read, so messages under other tags
		// from earlier calls are dropped too.
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void broadcastPostsTheNotification() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("ID", 7)
				.putExtra("tickerText", "Energy full").putExtra("title", "Demo").putExtra("content", "Come back and play"));
		// The broadcast is queued on the main looper; idling delivers it to the receiver before
		// the manager is queried.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by 7, the "ID" extra sent above, which shows the receiver
		// posts under that id.
		Notification posted = shadowOf(manager).getNotification(7);
		assertEquals("Energy full", posted.tickerText);
		assertEquals("Demo", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and play", posted.extras.getString(Notification.EXTRA_TEXT));
		// The icon is not among the extras, so it must come from the app's launcher drawable.
		assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
	}

	@Test
	public void sponsorPayStartReachesTheSdkWithTheAppId() {
		SponsorPayInterface.SponsorPayStart(game);
		assertTrue(logged("SponsorPaySDK").get(0).startsWith("started appId:YOUR_SPONSORPAY_APP_ID"));
	}

	@Test
	public void callbackConnectRegistersNotifiersAndShowsDirectPlay() {
		TapjoyInterface.requestTapjoyConnect(game);
		// The video notifier is registered between the two connects, so it is in place when the
		// callback connect shows direct-play content. Without it, TJEvent.showContent skips the
		// video and "video has completed" never appears.
		TapjoyInterface.setVideoNotifier();
		TapjoyInterface.requestTapjoyConnectWithCallback(game);
		List<String> log = logged("Tapjoy");
		assertTrue(log.contains("Tapjoy send event 'video_unit' completed, contentAvailable: true"));
		assertTrue(log.contains("Tapjoy direct play content did show"));
		assertTrue(log.contains("video has completed"));
		assertTrue(log.contains("pointTotal: 0"));

		TapjoyInterface.ShowTapjoyOffers();
		// The list is compared exactly, so ShowTapjoyOffers must log these four messages in this
		// order and nothing else.
		assertEquals(List.of("ShowTapjoyOffers", "viewWillOpen: offer wall ad", "viewDidOpen: offer wall ad",
				"showOffers succeeded"), logged("Tapjoy"));
		TapjoyInterface.AwardTapjoyPoints(30);
		assertTrue(logged("Tapjoy").contains("You've just earned 30 Tap Points!"));
	}

	@Test
	public void pointsAreAwardedSpentAndReported() {
		TapjoyInterface.requestTapjoyConnect(game);
		TapjoyInterface.AwardTapjoyPoints(50);
		// Worked balance: 50 is awarded, spending 20 leaves 30, and spending 100 fails because 100
		// exceeds 30. The balance stays 30, as GetTapjoyPoints then reports.
		TapjoyInterface.SpendTapjoyPoints(20);
		TapjoyInterface.SpendTapjoyPoints(100);
		TapjoyInterface.GetTapjoyPoints();
		assertEquals(List.of("requestTapjoyConnect tapjoyAppID:YOUR_TAPJOY_APP_ID", "AwardTapjoyPoints",
				"getAwardPointsResponse currencyName:Tap Points pointTotal:50", "SpendTapjoyPoints",
				"getSpendPointsResponse currencyName:Tap Points pointTotal:30", "SpendTapjoyPoints",
				"spendTapPoints error: Balance too low: 30 Tap Points", "GetTapjoyPoints",
				"getUpdatePoints currencyName:Tap Points pointTotal:30"), logged("Tapjoy"));
	}

	@Test
	public void adsEventsPauseAndResumeRunThroughTheSdk() {
		TapjoyInterface.requestTapjoyConnectWithCallback(game);
		// Drains the connect's messages so the next check sees only those of the full-screen ad.
		logged("Tapjoy");
		TapjoyInterface.FullScreenTapjoyAd();
		assertTrue(logged("Tapjoy").contains("viewDidOpen: fullscreen ad"));
		TapjoyInterface.DisplayTapjoyAd(game);
		assertTrue(logged("Tapjoy").contains("getDisplayAd success"));
		TapjoyInterface.SendTapjoyIAPEvent("gem_pack", 0.99f, 2, "USD");
		TapjoyInterface.TapjoyPause();
		TapjoyInterface.TapjoyResume();
		// These go under the "TapjoyConnect" tag. The logged("Tapjoy") call above cleared every
		// tag, so only the IAP, pause and resume messages remain. The float 0.99f prints as 0.99.
		assertEquals(List.of("IAP event gem_pack 0.99 x2 USD", "paused, display ad auto-refresh false",
				"resumed, display ad auto-refresh true"), logged("TapjoyConnect"));
	}

	@Test
	public void callBeforeConnectIsCaughtAndLogged() {
		TapjoyInterface.GetTapjoyPoints();
		TapjoyInterface.TapjoyPause();
		List<String> log = logged("Tapjoy");
		// Neither call reaches a connected instance; each failure is caught and logged, giving
		// four messages in all. The second message names the null getTapjoyConnectInstance().
		assertEquals(4, log.size());
		assertTrue(log.get(1).contains("getTapjoyConnectInstance()\" is null"));
	}
}
