/*
 * Reports a completed in-app purchase to the billing server as a POST form. The form holds the
 * order id, product id, price, quantity, currency and time, plus the account, game and server and
 * a fixed mode of 2. The server reply is discarded and an IOException is only logged, so callers
 * learn nothing of the outcome.
 */
package com.dralelix.sdk.web;

import android.util.Log;

import com.dralelix.sdk.main.Jaguar;
import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;
import com.dralelix.sdk.tools.HttpAsyncRunner;
import com.dralelix.sdk.tools.HttpParameters;
import com.dralelix.sdk.tools.HttpRequestListener;

import java.io.IOException;

public class Response {

	Jaguar jaguar;
	SelectId select;
	SaveData sf;
	/**
	 * Google Play数据上报
	 * 
	 * **/
	public void postGoogleData(String sid, String gameName, String serverId, String google_orderID, String price, String qty,
			String google_productID, String currencyCode, String time) {
		String billingReq = "http://www.billing-host.example/jaguar_SDK/billing_Google.ashx";

		HttpParameters para = new HttpParameters();

		para.add("id", sid);
		// The keys here are game_name and server_id, unlike the gamename and serverid keys used by
		// the tracking and page code.
		para.add("game_name", gameName);
		para.add("server_id", serverId);
		para.add("mode", "2");
		para.add("google_orderID", google_orderID);
		para.add("google_productID", google_productID);
		para.add("price", price);
		para.add("qty", qty);
		para.add("currencyCode", currencyCode);
		para.add("time", time);

		HttpAsyncRunner.request(billingReq, para, "POST", new HttpRequestListener() {

			@Override
			public void onIOException(IOException e) {
				Log.e("FUVK~~~~~~~~~~~~~~error", e.toString());
			}

			@Override
			public void onComplete(String result) {

			}

		});
	}

}
