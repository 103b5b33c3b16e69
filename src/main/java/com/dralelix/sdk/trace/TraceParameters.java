/*
 * Stores campaign attribution values and reports tracking events to a billing server as HTTP POST
 * forms. postInstallGoogleAnalytics saves the game name and five campaign values through SaveData,
 * then sends an install record. postGoogleAnalytics reads those stored values back on every call
 * and sends them with each event. Both build the same twelve-field form with mode "2" and pass it
 * to HttpAsyncRunner with a listener that only logs the reply or the IOException, so callers get
 * no result or error back.
 */
package com.dralelix.sdk.trace;

import android.app.Activity;
import android.util.Log;

import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;
import com.dralelix.sdk.tools.HttpAsyncRunner;
import com.dralelix.sdk.tools.HttpParameters;
import com.dralelix.sdk.tools.HttpRequestListener;

import java.io.IOException;

public class TraceParameters {

	Activity mActivity;
	SelectId select;
	String sid = "";
	String gameName = "";
	String serverId = "";
	String source = "";
	String medium = "";
	String term = "";
	String content = "";
	String name = "";
	String imei = "";

	SaveData sf = new SaveData();
	/**
	 * This endpoint is static and shared by both report methods, so every instance posts to the
	 * same address.
	 */
	private static String url = "http://www.billing-host.example/jaguar_SDK/v2/game_trace_log.ashx";

	public TraceParameters(Activity activity) {
		mActivity = activity;
	}

	/** 
	 * 安裝時
	 * 
	 * 存下追蹤參數，並上報安裝紀錄。
	 * 
	 * **/
	public void postInstallGoogleAnalytics(String gameName, String utm_source, String utm_medium, String utm_term, String utm_content, String utm_cpname, String imei) {
		sf.saveGameName(mActivity, gameName);
		// Only an empty string is replaced by "-". A null argument is passed on unchanged to
		// SaveData and to the form.
		if ("".equals(utm_source)) {
			utm_source = "-";
		}
		if ("".equals(utm_medium)) {
			utm_medium = "-";
		}
		if ("".equals(utm_term)) {
			utm_term = "-";
		}
		if ("".equals(utm_content)) {
			utm_content = "-";
		}
		if ("".equals(utm_cpname)) {
			utm_cpname = "-";
		}
		// Values are saved after the "-" substitution, so a later postGoogleAnalytics reads "-"
		// for any field that was blank at install.
		sf.saveSource(mActivity, utm_source);
		sf.saveMedium(mActivity, utm_medium);
		sf.saveTerm(mActivity, utm_term);
		sf.saveContent(mActivity, utm_content);
		sf.saveCampaignName(mActivity, utm_cpname);

		HttpParameters para = new HttpParameters();
		// An install has no account or server yet, so id and serverid are fixed to "-", tag to
		// "install" and value to "0". The note field carries the imei argument directly, not a
		// stored value.
		para.add("id", "-");
		para.add("gamename", gameName);
		para.add("serverid", "-");
		para.add("mode", "2");
		para.add("utm_source", utm_source);
		para.add("utm_medium", utm_medium);
		para.add("utm_term", utm_term);
		para.add("utm_content", utm_content);
		para.add("utm_campaign", utm_cpname);
		para.add("tag", "install");
		para.add("value", "0");
		para.add("note", imei);

		// The listener only writes to the log, and nothing reaches the caller in either case.
		HttpAsyncRunner.request(url, para, "POST", new HttpRequestListener() {

			@Override
			public void onIOException(IOException e) {

				Log.e("XXXXXXXXXXXXXX", e.toString());
			}

			@Override
			public void onComplete(String result) {
				Log.e("XXXXXXXXXXXXXXX", result.toString());
			}

		});
	}

	/** 
	 * 上報追蹤事件，註冊時伺服器ID記為Unkown
	 * 
	 * **/
	public void postGoogleAnalytics(String sid, String gamename, String serverId, String tag, String value, String imei) {

		// The campaign values sent here are the ones stored by postInstallGoogleAnalytics, re-read
		// from storage on each call.
		this.gameName = sf.loadGameName(mActivity);
		this.source = sf.loadSource(mActivity);
		this.medium = sf.loadMedium(mActivity);
		this.term = sf.loadTerm(mActivity);
		this.content = sf.loadContent(mActivity);
		this.name = sf.loadCampaignName(mActivity);
		String storedImei = sf.loadImei(mActivity);

		// Registration events get serverId "Unkown" whatever was passed. Only these three exact
		// spellings match, so "rEgister" keeps its serverId.
		if ("register".equals(tag) || "Register".equals(tag) || "REGISTER".equals(tag)) {
			serverId = "Unkown";
		}
		// Each empty or null field becomes "-", except the stored IMEI, which becomes "0". For
		// example, a tag of "" is sent as "-".
		if ("".equals(sid) || sid == null) {
			sid = "-";
		}
		if ("".equals(serverId) || serverId == null) {
			serverId = "-";
		}
		if ("".equals(tag) || tag == null) {
			tag = "-";
		}
		if ("".equals(storedImei) || storedImei == null) {
			storedImei = "0";
		}
		if ("".equals(source) || source == null) {
			source = "-";
		}
		if ("".equals(medium) || medium == null) {
			medium = "-";
		}
		if ("".equals(term) || term == null) {
			term = "-";
		}
		if ("".equals(content) || content == null) {
			content = "-";
		}
		if ("".equals(name) || name == null) {
			name = "-";
		}
		// An empty or null value is sent as "0", and a value of "150" is sent as "150".
		String sentValue = "0";
		if ("".equals(value) || value == null) {
			sentValue = "0";
		} else {
			sentValue = value;
		}

		// storedImei was already replaced by "0" when blank, so note carries either the stored
		// IMEI or "0".
		String notes = storedImei;
		if ("".equals(storedImei) || storedImei == null) {
			notes = "-";
		} else {
			notes = storedImei;
		}

		HttpParameters para = new HttpParameters();
		para.add("id", sid);
		para.add("gamename", gamename);
		para.add("serverid", serverId);
		para.add("mode", "2");
		para.add("utm_source", source);
		para.add("utm_medium", medium);
		para.add("utm_term", term);
		para.add("utm_content", content);
		para.add("utm_campaign", name);
		para.add("tag", tag);
		para.add("value", sentValue);
		para.add("note", notes);

		HttpAsyncRunner.request(url, para, "POST", new HttpRequestListener() {

			@Override
			public void onIOException(IOException e) {

				Log.e("XXXXXXXXXXXXXXXX", e.toString());
			}

			@Override
			public void onComplete(String result) {
				Log.e("XXXXXXXXXXXXXXX", result.toString());
			}

		});

	}

}
