/*
 * Persists single string values for the SDK, each in its own SharedPreferences file taken from the
 * application context, except the two company keys, which share the file "KEY". Every value has
 * save, load and reset methods that fetch the preferences anew, keep the handle in the shared
 * preferences field, and write with commit, which finishes before returning. Loads return "" when
 * a key is absent, and resets write "" rather than removing the key, so a reset value looks the
 * same as one never saved. Jaguar writes through this class before posting traces and before
 * starting the payment screen.
 */
package com.dralelix.sdk.save;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SaveData {
	/**
	 * Overwritten by every method with the handle it just fetched; no method reads a value left
	 * here by an earlier call.
	 */
	SharedPreferences preferences;

	/**
	 * Each PREFS_NAME_ constant names a preferences file and the DATA_ constant after it names the
	 * key inside it; changing either string leaves values already stored under the old name
	 * unreachable.
	 */
	final String PREFS_NAME_LOGIN = "LOGIN";
	final String DATA_LOGIN = "loginWay";

	final String PREFS_NAME_GAME = "SDKGAME";
	final String DATA_GAMENAME = "sdkgameName";

	final String PREFS_NAME_COMPANY = "COMPANY";
	final String DATA_GCOMPANYNAME = "companyName";

	/**
	 * The one file holding two keys: saveKey1 and saveKey2 write separate entries in "KEY", so
	 * neither overwrites the other.
	 */
	final String PREFS_NAME_KEY = "KEY";
	final String DATA_KEY_1 = "CompanyKey1";
	final String DATA_KEY_2 = "CompanyKey2";

	final String PREFS_NAME_SID = "SID";
	final String DATA_SID = "sid";

	final String PREFS_NAME_UID = "UID";
	final String DATA_UID = "uid";
	
	final String PREFS_NAME_SERVER = "SERVER";
	final String DATA_SERVER = "serverId";

	final String PREFS_NAME_WEB = "DONE";
	final String DATA_WEB = "isDone";

	final String PREFS_NAME_CONTENT = "CONTENT";
	final String DATA_CONTENT = "content";

	final String PREFS_NAME_SOURCE = "SOURCE";
	final String DATA_SOURCE = "source";

	final String PREFS_NAME_MEDIUM = "MEDIUM";
	final String DATA_MEDIUM = "medium";

	final String PREFS_NAME_PRICE = "PRICE";
	final String DATA_PRICE = "price";

	final String PREFS_NAME_CAMPAIGNNAME = "CAMPAIGNNAME";
	final String DATA_CAMPAIGNNAME = "campaignName";

	final String PREFS_NAME_TERM = "TERM";
	final String DATA_TERM = "term";

	final String PREFS_NAME_JMIMEI = "JMIMEI";
	final String DATA_JMIMEI = "imei";

	/**
	 * Goes through getApplicationContext, so the file belongs to the app, not to the Activity
	 * passed in, and any Activity sees the same data.
	 */
	public void saveLoginWay(Activity activity, String loginWay) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_LOGIN, loginWay);
		// commit blocks until the write is done, so a loadLoginWay straight after returns the new
		// value.
		editor.commit();
	}

	public String loadLoginWay(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_LOGIN, Context.MODE_MULTI_PROCESS);

		// With nothing stored, as on a first run, this returns "".
		return preferences.getString(DATA_LOGIN, "");
	}

	public void resetLoginWay(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Stores "" instead of removing the key; loadLoginWay returns "" either way.
		editor.putString(DATA_LOGIN, "");
		editor.commit();
	}

	/**
	 * Jaguar calls this from its constructor, cashPaid and adDataPostInstall, and each call
	 * overwrites the last.
	 */
	public void saveGameName(Activity activity, String gameName) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_GAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_GAMENAME, gameName);
		editor.commit();
	}

	public String loadGameName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_GAME, Context.MODE_MULTI_PROCESS);

		// Jaguar's constructor reads this and writes it straight back, so after the first instance
		// the key exists, holding "" if no name was ever given.
		return preferences.getString(DATA_GAMENAME, "");
	}

	public void resetGameName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_GAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_GAMENAME, "");
		editor.commit();
	}

	public void saveCompanyName(Activity activity, String companyName) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_COMPANY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Passing null makes putString act as remove, so loadCompanyName then gives "", just as
		// after resetCompanyName.
		editor.putString(DATA_GCOMPANYNAME, companyName);
		editor.commit();
	}

	public String loadCompanyName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_COMPANY, Context.MODE_MULTI_PROCESS);

		return preferences.getString(DATA_GCOMPANYNAME, "");
	}

	public void resetCompanyName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_COMPANY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_GCOMPANYNAME, "");
		editor.commit();
	}

	public void saveKey1(Activity activity, String key) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Traced: saveKey1(a, "x") then loadKey1(a) gives "x"; resetKey1(a) then makes it give "",
		// while the DATA_KEY_2 entry in the same file is unchanged.
		editor.putString(DATA_KEY_1, key);
		editor.commit();
	}

	public String loadKey1(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_KEY_1, "");
	}

	public void resetKey1(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_KEY_1, "");
		editor.commit();
	}

	public void saveKey2(Activity activity, String key) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Edits only DATA_KEY_2; this commit leaves DATA_KEY_1 in the shared "KEY" file as it was.
		editor.putString(DATA_KEY_2, key);
		editor.commit();
	}

	public String loadKey2(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_KEY_2, "");
	}

	public void resetKey2(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_KEY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_KEY_2, "");
		editor.commit();
	}

	public void saveSid(Activity activity, String sid) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SID, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Jaguar.cashPaid saves the sid here before starting the payment screen, replacing any
		// earlier sid.
		editor.putString(DATA_SID, sid);
		editor.commit();
	}

	public String loadSid(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SID, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_SID, "");
	}

	public void resetSid(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SID, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_SID, "");
		editor.commit();
	}

	public void saveUid(Activity activity, String uid) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_UID, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Kept in its own "UID" file, apart from the sid, so resetUid leaves the sid in place.
		editor.putString(DATA_UID, uid);
		editor.commit();
	}

	public String loadUid(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_UID, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_UID, "");
	}

	public void resetUid(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_UID, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_UID, "");
		editor.commit();
	}

	public void saveServerId(Activity activity, String serverId) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SERVER, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Jaguar.cashPaid writes this together with the sid and game name, each in its own file,
		// so the three are committed separately and one can fail without undoing the others.
		editor.putString(DATA_SERVER, serverId);
		editor.commit();
	}

	public String loadServerId(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SERVER, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_SERVER, "");
	}

	public void resetServerId(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SERVER, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_SERVER, "");
		editor.commit();
	}
	
	/**
	 * The status is a free string: nothing here checks the value, and loadWebStatus gives "" when
	 * none was saved.
	 */
	public void saveWebStatus(Activity activity, String status) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_WEB, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_WEB, status);
		editor.commit();
	}

	public String loadWebStatus(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_WEB, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_WEB, "");
	}

	public void resetWebStatus(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_WEB, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_WEB, "");
		editor.commit();
	}
	
	public void saveContent(Activity activity, String content) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CONTENT, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Written by Jaguar.adDataPostInstall together with source, medium, term, campaign name
		// and imei, with one commit per value.
		editor.putString(DATA_CONTENT, content);
		editor.commit();
	}

	public String loadContent(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CONTENT, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_CONTENT, "");
	}

	public void resetContent(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CONTENT, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_CONTENT, "");
		editor.commit();
	}
	
	public void saveSource(Activity activity, String source) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SOURCE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// adDataPostInstall saves the source right after the game name, and each such call
		// overwrites the source left by the previous one.
		editor.putString(DATA_SOURCE, source);
		editor.commit();
	}

	public String loadSource(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SOURCE, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_SOURCE, "");
	}

	public void resetSource(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_SOURCE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_SOURCE, "");
		editor.commit();
	}
	
	public void saveMedium(Activity activity, String medium) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_MEDIUM, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// With one file per campaign field, a single adDataPostInstall call makes seven separate
		// fetch-and-commit rounds, not one batched commit.
		editor.putString(DATA_MEDIUM, medium);
		editor.commit();
	}

	public String loadMedium(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_MEDIUM, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_MEDIUM, "");
	}

	public void resetMedium(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_MEDIUM, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_MEDIUM, "");
		editor.commit();
	}
	
	public void savePrice(Activity activity, String price) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_PRICE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// The price is kept as the string given; no number format is applied or checked.
		editor.putString(DATA_PRICE, price);
		editor.commit();
	}

	public String loadPrice(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_PRICE, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_PRICE, "");
	}

	public void resetPrice(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_PRICE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_PRICE, "");
		editor.commit();
	}
	
	public void saveCampaignName(Activity activity, String campaignName) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CAMPAIGNNAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// resetCampaignName writes "" to this same "CAMPAIGNNAME" file and "campaignName" key.
		editor.putString(DATA_CAMPAIGNNAME, campaignName);
		editor.commit();
	}

	public String loadCampaignName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CAMPAIGNNAME, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_CAMPAIGNNAME, "");
	}

	public void resetCampaignName(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_CAMPAIGNNAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_CAMPAIGNNAME, "");
		editor.commit();
	}
	
	public void saveTerm(Activity activity, String term) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_TERM, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// adDataPostInstall saves the term after the medium and before the content.
		editor.putString(DATA_TERM, term);
		editor.commit();
	}

	public String loadTerm(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_TERM, Context.MODE_MULTI_PROCESS);
		return preferences.getString(DATA_TERM, "");
	}

	public void resetTerm(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_TERM, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_TERM, "");
		editor.commit();
	}
	
	/**
	 * Jaguar.adDataPostInstall saves the imei it is given. The file is "JMIMEI" and the key is
	 * "imei".
	 */
	public void saveImei(Activity activity, String imei) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_JMIMEI, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(DATA_JMIMEI, imei);
		editor.commit();
	}

	public String loadImei(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_JMIMEI, Context.MODE_MULTI_PROCESS);
		// Returns "" after resetImei, or when adDataPostInstall has never saved an imei on this
		// install.
		return preferences.getString(DATA_JMIMEI, "");
	}

	public void resetImei(Activity activity) {
		preferences = activity.getApplicationContext().getSharedPreferences(
				PREFS_NAME_JMIMEI, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();

		// Like every reset here, this leaves the key present with "", which loads the same as a
		// removed key.
		editor.putString(DATA_JMIMEI, "");
		editor.commit();
	}
}
