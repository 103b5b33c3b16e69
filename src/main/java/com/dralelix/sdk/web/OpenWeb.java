/*
 * Builds billing page addresses and loads them into a WebView supplied by the caller. The
 * constructor reads the game name once from SaveData, and every address appends it together with
 * the account id and server id passed in. Each address carries mode=2, and five of the eight
 * methods also add the point count. tansNameToUnit maps a payment method name to the serviceCode
 * that goWebPage sends. All values are concatenated into the query as given, with no encoding step
 * in this class.
 */
package com.dralelix.sdk.web;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.dralelix.sdk.save.SaveData;

public class OpenWeb {
	
	String sid = "";
	String gameName = "";
	SaveData sf = new SaveData();
	
	/**
	 * The game name is cached here, so a name saved after this object is built is not seen by its
	 * methods.
	 */
	public OpenWeb(Activity mActivity){
		gameName = sf.loadGameName(mActivity);
	}
	
	/** 將付款方名稱轉為服務代碼，未知名稱回傳空字串**/
	public String tansNameToUnit(String name) {
		// Each if compares the whole name with case-sensitive equals, and since the listed names
		// all differ, at most one can match. For example, "PointCard" returns "PointCard" and any
		// unlisted name returns "". A null name throws NullPointerException at the first
		// comparison.
		String factoryCode = "";
		if (name.equals("Chunghwa")) {
			factoryCode = "m1";
		}
		
		if (name.equals("ChunghwaEasyPay")) {
			factoryCode = "m17";
		}
		
		if (name.equals("TaiwanMobile")) {
			factoryCode = "m13";
		}
		if (name.equals("AsiaPacificMobile")) {
			/** 亞太電信**/
			factoryCode = "m14";
		}
		if (name.equals("ViboMobile")) {
			/** 威寶電信**/
			factoryCode = "m15";
		}
		if (name.equals("FarEasToneBillingPay")) {
			factoryCode = "m26";
		}
		if (name.equals("PointCard")) {
			factoryCode = "PointCard";
			
		}
		return factoryCode;
	}
	
	/**
	 * This generic page serves methods without a page of their own. The name is mapped through
	 * tansNameToUnit, so an unknown name sends an empty serviceCode. For example, 100 points gives
	 * count=100.
	 */
	public void goWebPage(String factoryName, int selectedPoint, String sid, String severId, WebView web){
		
		String factoryNamePlus = tansNameToUnit(factoryName);
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_Phone.ashx?id="
				+ sid
				+ "&mode=2&gamename=" + gameName + "&count=" + selectedPoint + 
				"&serverid="+severId+"&serviceCode=" + factoryNamePlus;
		Log.e("pointURL~~~~~~~~~~~~~~~~~~~~~~",pointURL);
		web.loadUrl(pointURL);
	}
	
	public void goPointWebPage(String sid, String severId, WebView web){
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_Card.ashx?id="
				+ sid
				+ "&gamename=" + gameName
				+"&serverid="+severId+"&mode=2";
		web.loadUrl(pointURL);
	}
	
	public void goMycardMemberWebPage(int selectedPoint, String sid, String severId, WebView web){
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_mycard_Member.ashx?id="
				+ sid
				+ "&count="+ selectedPoint +"&mode=2&gamename=" + gameName
				+"&serverid="+severId;
		web.loadUrl(pointURL);
		
	}
	
	public void goTelePayWebPage(int selectedPoint, String sid, String severId, WebView web){
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_CP.ashx?id="
				+ sid
				+ "&count="+ selectedPoint +"&mode=2&gamename=" + gameName
				+"&serverid="+severId;
		web.loadUrl(pointURL);
		
	}
	
	/**
	 * This uses the same page as goMolMemberWebPage, but sends count with an empty value.
	 */
	public void goMolPointWebPage(String sid, String severId, WebView web){
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_MOL.ashx?id="
				+ sid
				+ "&mode=2&gamename="+gameName+"&count=&serverid="+severId;
		web.loadUrl(pointURL);
	}
	
	public void goMolMemberWebPage(int selectedPoint, String sid, String severId, WebView web){
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_MOL.ashx?id="
				+ sid
				+ "&mode=2&gamename="+gameName+"&count="+selectedPoint+"&serverid="+severId;
		web.loadUrl(pointURL);
	}
	
	public void goFetMemberWebPage(int selectedPoint, String sid, String severId, WebView web){
		// Unlike the other methods, this address uses https and prefixes the billing page path
		// with a different host path.
		String pointURL = "https://login.fetnet.net/IDConvert2/www.billing-host.example/jaguar_SDK/v2/billing_FET.ashx?id="
				+ sid
				+"&mode=2&gamename="+gameName+"&count="+selectedPoint+"&serverid="+severId;
		web.loadUrl(pointURL);
	}
	
	public void gojCardPointPage(String sid, String serverId, String cardNo, String cardPass, WebView web){
		// The card number and password are appended as plain query parameters.
		String pointURL = "http://www.billing-host.example/jaguar_SDK/v2/billing_jcard.ashx?id="
				+ sid
				+ "&mode=2&gamename="+gameName
				+"&serverid="+serverId+"&jcardNo="+cardNo+"&jcardPass="+cardPass;
		web.loadUrl(pointURL);
	}

}
