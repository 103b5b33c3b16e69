/*
 * Checks the forms Jaguar posts, using one BillingHost per class that the JVM's proxy setting
 * reaches. received() takes the next queued request, checks its path and returns its decoded form,
 * and assertForm compares key-value pairs. Requests queue in the order they arrive, so each test
 * must read every request it causes; one left unread would be handed to the next test.
 */
package com.dralelix.sdk.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralelix.sdk.FreshGame;
import com.dralelix.sdk.host.BillingHost;
import com.dralelix.sdk.main.Jaguar;
import com.dralelix.sdk.save.SaveData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.Map;

/** The SDK's own URLs reach the billing-host stand-in through the proxy setting in the build. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
	static BillingHost host;

	final Activity[] game = new Activity[1];
	Jaguar jaguar;

	@BeforeClass
	public static void startHost() throws Exception {
		host = new BillingHost(Integer.getInteger("billing.port"));
	}

	@AfterClass
	public static void stopHost() {
		host.stop();
	}

	@Before
	public void startGame() throws Exception {
		jaguar = FreshGame.start(game);
	}

	static Map<String, String> received(String path) throws Exception {
		// next waits up to ten seconds and returns null if nothing comes, so a missing request
		// fails as a NullPointerException on the next line.
		BillingHost.Request request = host.next(10);
		assertEquals(path, request.path);
		return request.form;
	}

	static final String TRACE = "/jaguar_SDK/v2/game_trace_log.ashx";

	static void assertForm(Map<String, String> form, String... pairs) {
		// Pairs alternate key and value, and the key doubles as the assertion message.
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals(pairs[i], pairs[i + 1], form.get(pairs[i]));
		}
	}

	@Test
	public void installKeepsValuesAndPostsInstallRecord() throws Exception {
		jaguar.adDataPostInstall("DemoGame", "google", "", "term1", "", "spring", "imei-1");
		// Empty arguments become "-", a missing value becomes "0", and the tag is always "install"
		// with the IMEI sent as note.
		assertForm(received(TRACE), "id", "-", "gamename", "DemoGame", "serverid", "-", "mode", "2",
				"utm_source", "google", "utm_medium", "-", "utm_term", "term1", "utm_content", "-",
				"utm_campaign", "spring", "tag", "install", "value", "0", "note", "imei-1");
		SaveData sf = new SaveData();
		assertEquals("DemoGame", sf.loadGameName(game[0]));
		assertEquals("google", sf.loadSource(game[0]));
		// The medium is saved as "-", the replaced value, not as the empty string passed in.
		assertEquals("-", sf.loadMedium(game[0]));
		assertEquals("spring", sf.loadCampaignName(game[0]));
		assertEquals("imei-1", sf.loadImei(game[0]));
	}

	@Test
	public void traceSendsStoredCampaignValuesWithItsOwn() throws Exception {
		jaguar.adDataPostInstall("DemoGame", "google", "cpc", "term1", "ad1", "spring", "imei-1");
		// Reads and discards the install request so the trace is the next one in the queue.
		received(TRACE);
		jaguar.adDataTrace("sid1", "DemoGame", "s2", "login", "5", "ignored");
		// The trace's utm fields and note come from the values stored at install, not from its own
		// last argument ("ignored").
		assertForm(received(TRACE), "id", "sid1", "gamename", "DemoGame", "serverid", "s2", "tag", "login",
				"value", "5", "utm_source", "google", "utm_medium", "cpc", "utm_term", "term1",
				"utm_content", "ad1", "utm_campaign", "spring", "note", "imei-1");
	}

	@Test
	public void registerAndEmptyValuesFallBack() throws Exception {
		jaguar.adDataTrace("", "DemoGame", "s2", "Register", "", "");
		// For the Register tag an empty server id becomes "Unkown", and an empty note becomes "0".
		assertForm(received(TRACE), "id", "-", "serverid", "Unkown", "tag", "Register", "value", "0",
				"utm_source", "-", "utm_medium", "-", "utm_term", "-", "utm_content", "-", "utm_campaign", "-",
				"note", "0");
		jaguar.adDataTrace(null, "DemoGame", "", "", null, "");
		// A null sid or value is handled like an empty one. For any other tag an empty server id
		// becomes "-", and an empty tag becomes "-".
		assertForm(received(TRACE), "id", "-", "serverid", "-", "tag", "-", "value", "0");
	}

	@Test
	public void postDataDeliversTheOrder() throws Exception {
		jaguar.postData("sid1", "DemoGame", "s2", "GPA.1", "30", "2", "gem_pack", "TWD", "2026-12-16 10:00");
		// The order goes to its own path, with the arguments renamed into its fields and passed
		// through unchanged.
		assertForm(received("/jaguar_SDK/billing_Google.ashx"), "id", "sid1", "game_name", "DemoGame",
				"server_id", "s2", "mode", "2", "google_orderID", "GPA.1", "google_productID", "gem_pack",
				"price", "30", "qty", "2", "currencyCode", "TWD", "time", "2026-12-16 10:00");
	}

	@Test
	public void unreachableHostEndsInOnIOException() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it at once, so nothing listens there and the connection is
		// refused.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		try {
			jaguar.postData("sid1", "DemoGame", "s2", "GPA.1", "30", "1", "gem", "TWD", "now");
			long end = System.currentTimeMillis() + 10000;
			// Polls for up to ten seconds, because the failure is logged from another thread after
			// postData returns.
			while (ShadowLog.getLogsForTag("FUVK~~~~~~~~~~~~~~error").isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(ShadowLog.getLogsForTag("FUVK~~~~~~~~~~~~~~error").get(0).msg.contains("Connect"));
		} finally {
			// Restores the proxy port for later tests. setProperty throws on a null value, so the
			// build must set http.proxyPort.
			System.setProperty("http.proxyPort", port);
		}
	}
}
