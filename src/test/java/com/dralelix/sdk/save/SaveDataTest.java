/*
 * Checks each of SaveData's sixteen stored values by reflection, building the load, save and reset
 * method names from NAMES. Each value reads "" on a new game, reads back what was saved, and
 * resets to "" without disturbing the next value. The last test shows which values cashPaid stores
 * for the payment screens.
 */
package com.dralelix.sdk.save;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dralelix.sdk.FreshGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
	static final String[] NAMES = { "LoginWay", "GameName", "CompanyName", "Key1", "Key2", "Sid", "Uid",
			"ServerId", "WebStatus", "Content", "Source", "Medium", "Price", "CampaignName", "Term", "Imei" };

	final SaveData sf = new SaveData();
	final Activity[] game = new Activity[1];

	String call(String method, String... value) throws Exception {
		if (value.length == 0) {
			// No value means a load or reset, which take only the Activity; a value means a save,
			// which also takes a String.
			return (String) SaveData.class.getMethod(method, Activity.class).invoke(sf, game[0]);
		}
		return (String) SaveData.class.getMethod(method, Activity.class, String.class).invoke(sf, game[0], value[0]);
	}

	@Test
	public void eachValueSavesLoadsAndResets() throws Exception {
		FreshGame.start(game);
		for (String name : NAMES) {
			assertEquals(name, "", call("load" + name));
		}
		for (String name : NAMES) {
			call("save" + name, "v-" + name);
		}
		for (String name : NAMES) {
			assertEquals("v-" + name, call("load" + name));
		}
		for (int i = 0; i < NAMES.length; i++) {
			call("reset" + NAMES[i]);
			assertEquals(NAMES[i], "", call("load" + NAMES[i]));
			// Reading the next value after each reset makes a reset that wipes more than its own
			// value fail.
			if (i + 1 < NAMES.length) {
				assertEquals("v-" + NAMES[i + 1], call("load" + NAMES[i + 1]));
			}
		}
	}

	@Test
	public void savingNullReadsAsEmpty() throws Exception {
		FreshGame.start(game);
		call("saveSid", "sid1");
		// A null save must not read back as null or as the earlier "sid1".
		call("saveSid", (String) null);
		assertEquals("", call("loadSid"));
	}

	@Test
	public void cashPaidStoresWhatThePaymentScreensRead() throws Exception {
		// A null listener is accepted. cashPaid keeps the sid, server id and game name, but the
		// user id passed ("user7") is not stored as Uid.
		FreshGame.start(game).cashPaid("DemoGame", "s1", "sid42", "user7", null);
		assertEquals("sid42", sf.loadSid(game[0]));
		assertEquals("s1", sf.loadServerId(game[0]));
		assertEquals("DemoGame", sf.loadGameName(game[0]));
		assertEquals("", sf.loadUid(game[0]));
	}
}
