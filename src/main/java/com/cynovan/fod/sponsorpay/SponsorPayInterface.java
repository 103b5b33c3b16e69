/*
 * Starts the SponsorPay SDK with a fixed app ID; a RuntimeException thrown by the start call is
 * logged at debug level and not rethrown.
 */
package com.cynovan.fod.sponsorpay;

import android.content.Context;
import android.util.Log;

import com.sponsorpay.sdk.android.SponsorPay;

public class SponsorPayInterface
{
	final static String TAG = "SponsorPay";
	final static String appID = "YOUR_SPONSORPAY_APP_ID";
		
	public static void SponsorPayStart( Context context )
	{
		Log.v( TAG, "SponsorPayStart appID:" + appID );			
		try
		{
			SponsorPay.start( appID, null, null, context );  	
		}
		catch (RuntimeException e)
		{
			Log.d( TAG, e.getLocalizedMessage() );
		}
	}
	
}
