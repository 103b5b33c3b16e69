/*
 * Gives an app one shared entry point to the SDK: getInstance hands out a single instance that
 * holds the current Activity and a TraceParameters built from it. Install attribution values and
 * payment context are written to SaveData before the matching trace call, or before
 * FactorySelectActivity is started. Purchase data is passed straight to Response.
 */
package com.dralelix.sdk.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dralelix.sdk.cash.FactorySelectActivity;
import com.dralelix.sdk.save.SaveData;
import com.dralelix.sdk.trace.TraceParameters;
import com.dralelix.sdk.web.Response;

import java.io.Serializable;

public class Jaguar implements Serializable {
	/**
	 * Read from the stored game name when the instance is built; later saveGameName calls do not
	 * update this field.
	 */
	private String gameName;

	
	/**
	 * Shared by every getInstance caller, so the first Activity stays reachable until it is
	 * replaced.
	 */
	private static Jaguar instance = null;
	private Activity activity;

	public OnCashListener onCashListener;

	SaveData sf = new SaveData();
	Response response = new Response();
	TraceParameters traces;
	
	public void postData(String sid, String gameName, String serverId,String google_orderID, String price,String qty,String google_productID, String currencyCode,String time) {
		response.postGoogleData(sid, gameName, serverId, google_orderID, price, qty, google_productID, currencyCode,time);
	}
	
	public void adDataPostInstall(final String gameName,final String source,final String medium,final String term,final String content,final String campaignName,final String imei)
	{		
		sf.saveGameName(activity, gameName);
		sf.saveSource(activity, source);
		sf.saveMedium(activity, medium);
		sf.saveTerm(activity, term);
		sf.saveContent(activity, content);
		sf.saveCampaignName(activity, campaignName);
		sf.saveImei(activity, imei);

		// Runs only after all seven values are committed to preferences.
		traces.postInstallGoogleAnalytics(gameName,source,medium,term,content,campaignName,imei);
	}
	

	public void adDataTrace(String sid,String gamename,final String server,final String tag,final String value,final String imei)
	{
		traces.postGoogleAnalytics(sid,gamename,server,tag,value,imei);
	}
	
	/**
	 * traces is built here, and again by getInstance when it replaces the kept Activity, so trace
	 * calls need an instance made by this constructor.
	 */
	public Jaguar(Activity ac) {
		traces = new TraceParameters(ac);
		this.activity = ac;
		// loadGameName returns "" when nothing is stored, so the save below writes "" on a first
		// run and rewrites the same value otherwise.
		gameName = sf.loadGameName(ac);
		sf.saveGameName(ac, gameName);
	}

	public void jaguarLogin() {
	}

	/**
	 * The first call creates the instance and keeps its Activity. Later calls return that instance;
	 * once the kept Activity is finishing or destroyed, they keep their own in its place.
	 */
	public static Jaguar getInstance(Activity ac) {
		// && binds tighter than ||, so isDestroyed is checked only on API 17 and up, where it
		// exists.
		if (instance == null) {
			instance = new Jaguar(ac);
		} else if (instance.activity.isFinishing()
				|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && instance.activity.isDestroyed()) {
			instance.activity = ac;
			instance.traces = new TraceParameters(ac);
		}
		return instance;
	}
	public interface OnCashListener {
		void onCashPaidSuccess(Bundle bundle);

		void onCashPaidError(String message);
	}

	public void cashPaid(String gameName,String serverId,String sid,String UserId,OnCashListener onCashListener) {
		// Kept in the public field, replacing any listener from an earlier call.
		this.onCashListener = onCashListener;
		Intent intent = new Intent();
		intent.setClass(activity, FactorySelectActivity.class);
		sf.saveSid(activity, sid);
		sf.saveServerId(activity, serverId);
		sf.saveGameName(activity, gameName);
		// Started last, so sid, serverId and gameName are already committed when the new screen
		// starts.
		activity.startActivity(intent);
	}

	public interface OnPostDataListener {
		void OnPostData(String message);

		void OnPostDataError(String message);
	}
	public interface OnJaguarLoginListener {
		void onJaguarLogin(Bundle bundle);

		void onJaguarLoginError(String message);
	}
}
