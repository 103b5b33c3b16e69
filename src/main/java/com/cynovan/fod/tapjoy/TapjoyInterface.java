/*
 * Wraps the Tapjoy SDK in static calls, and one of the two connect methods has to run first, since
 * every other method reaches the SDK through TapjoyConnect.getTapjoyConnectInstance(). On success,
 * the callback connect installs logging notifiers and starts a chain of preloaded "video_unit"
 * direct play events. Each new event in that chain is made when the previous one's content
 * disappears. The connect Context is kept in a shared static field for those events, and a shared
 * static notifier logs the point total after a direct play or video ends. Most public calls catch
 * any Exception and log its message instead of throwing.
 */
package com.cynovan.fod.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

public class TapjoyInterface
{
	/**
	 * Tag for every log line from this class, including those sent through TapjoyLog.
	 */
	private static final String TAPJOYTAG = "Tapjoy";
	/**
	 * Set by both connect variants. The direct play events need it, the first one built on a
	 * callback connect's success and each next one in contentDidDisappear.
	 */
	private static Context currentContext;
	
	public static void requestTapjoyConnect(Context context)
	{
		// Stored before the SDK call, so currentContext is set even if the call throws.
		currentContext = context;
		Log.v( TAPJOYTAG, "requestTapjoyConnect tapjoyAppID:" + tapjoyAppID );			
		try
		{
			TapjoyConnect.requestTapjoyConnect( context, tapjoyAppID, tapjoySecretKey );
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	
	/**
	 * Only this variant registers the earned-points and view notifiers and sends the first direct
	 * play event, through onTapjoyConnectSuccess.
	 */
	public static void requestTapjoyConnectWithCallback(Context context)
	{
		currentContext = context;
		Log.v( TAPJOYTAG, "requestTapjoyConnectWithCallback tapjoyAppID:" + tapjoyAppID );			
		try
		{
			// Optional Tapjoy connect method with callback to notify your app when connect calls succeed or fail.
			Hashtable <String, String> connectFlags = new Hashtable<String, String>();
			// The plain connect passes no flags, so SDK logging is turned on only through this
			// variant.
			connectFlags.put( "enable_logging", "true" );
			// The notifier runs later, when the SDK reports the result; the surrounding catch
			// covers only exceptions thrown while starting the request, not ones raised inside
			// connectSuccess or connectFail.
			TapjoyConnect.requestTapjoyConnect( context, tapjoyAppID, tapjoySecretKey, connectFlags, new TapjoyConnectNotifier()
			{	
				@Override
				public void connectSuccess()
				{					
					onTapjoyConnectSuccess();	
				}
		
				@Override
				public void connectFail()
				{
					onTapjoyConnectFail();	
				}	
			});
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}

	private static void onTapjoyConnectSuccess() {
        // Each notifier set here only logs; earned amounts are not stored or passed anywhere.
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() 
        {
			@Override
			public void earnedTapPoints(int amount) 
			{
				Log.v( TAPJOYTAG, "You've just earned " + amount + " Tap Points!" );
			}
        });
        
        // Every view event logs the name from getTapjoyViewName; for example, viewDidOpen(1) logs
        // "viewDidOpen: fullscreen ad".
        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
			
			@Override
			public void viewWillOpen(int viewType) {
				TapjoyLog.i(TAPJOYTAG, "viewWillOpen: " + getTapjoyViewName(viewType));
			}
			
			@Override
			public void viewWillClose(int viewType) {
				TapjoyLog.i(TAPJOYTAG, "viewWillClose: " + getTapjoyViewName(viewType));
			}
			
			@Override
			public void viewDidOpen(int viewType) {
				TapjoyLog.i(TAPJOYTAG, "viewDidOpen: " + getTapjoyViewName(viewType));
			}
			
			@Override
			public void viewDidClose(int viewType) {
				TapjoyLog.i(TAPJOYTAG, "viewDidClose: " + getTapjoyViewName(viewType));
			}
        	
        });

		// create, preload and send the first direct play event
		TapjoyInterface directPlay = new TapjoyInterface();
		// The callback is an instance field, so a new TapjoyInterface holds both the event and its
		// callback; contentDidDisappear later replaces directPlayEvent on this same object.
		directPlay.directPlayEvent = new TJEvent( currentContext, "video_unit", directPlay.tjEventCallback );
		// With preload on, contentIsReady shows the content when it reports status 1.
		directPlay.directPlayEvent.enablePreload( true );
		directPlay.directPlayEvent.send();
	}
	
	private static void onTapjoyConnectFail()
	{
		Log.v( TAPJOYTAG, "Tapjoy connect call failed." );			
	}

	/**
	 * Shared by contentDidDisappear and videoComplete, so both log the refreshed currency name and
	 * total the same way.
	 */
	static TapjoyNotifier tapjoyNotifier = new TapjoyNotifier() 
	{
		@Override
		public void getUpdatePointsFailed(String error) 
		{
			Log.e( TAPJOYTAG, "getTapPoints error: " + error);
		}
		
		@Override
		public void getUpdatePoints(String currencyName, int pointTotal) 
		{
			Log.i(TAPJOYTAG, "currencyName: " + currencyName);
			
			Log.i(TAPJOYTAG, "pointTotal: " + pointTotal);
		}
	};
	
	/**
	 * The balance arrives later through the notifier and is only logged, never returned to the
	 * caller.
	 */
	public static void GetTapjoyPoints()
	{
		Log.v( TAPJOYTAG, "GetTapjoyPoints" );			
		try
		{
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier()
			{
				@Override
				public void getUpdatePointsFailed(String error)
				{
					Log.v( TAPJOYTAG, "getTapPoints error: " + error );			
				}
			
				@Override
				public void getUpdatePoints(String currencyName, int pointTotal)
				{
					Log.v( TAPJOYTAG, "getUpdatePoints currencyName:" + currencyName + " pointTotal:" + pointTotal );
				}
			});
	
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	
	/**
	 * Success or failure of the spend is only logged; the caller gets no result back.
	 */
	public static void SpendTapjoyPoints(int pointsToSpend)
	{
		Log.v( TAPJOYTAG, "SpendTapjoyPoints" );			
		try
		{
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints( pointsToSpend, new TapjoySpendPointsNotifier() 
			{	
				@Override
				public void getSpendPointsResponseFailed(String error) 
				{
					// didn't spend points successfully e.g. there aren't enough points to spend
					Log.v( TAPJOYTAG, "spendTapPoints error: " + error );			
				}
				
				@Override
				public void getSpendPointsResponse(String currencyName, int pointTotal) 
				{
					// spent points successfully. 'currencyName' and 'pointTotal' are values returned by Tapjoy
					Log.v( TAPJOYTAG, "getSpendPointsResponse currencyName:" + currencyName + " pointTotal:" + pointTotal );			
				}
			});
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	
	/**
	 * Same pattern as SpendTapjoyPoints, with the award notifier; the new total is only logged.
	 */
	public static void AwardTapjoyPoints(int pointsToAward)
	{
		Log.v( TAPJOYTAG, "AwardTapjoyPoints" );			
		try
		{
			TapjoyConnect.getTapjoyConnectInstance().awardTapPoints( pointsToAward, new TapjoyAwardPointsNotifier() 
			{	
				@Override
				public void getAwardPointsResponseFailed( String error ) 
				{
					// didn't award points successfully
					Log.v( TAPJOYTAG, "awardTapPoints error: " + error );			
				}
				
				@Override
				public void getAwardPointsResponse( String currencyName, int pointTotal ) 
				{
					// awarded points successfully. 'currencyName' and 'pointTotal' are values returned by Tapjoy
					Log.v( TAPJOYTAG, "getAwardPointsResponse currencyName:" + currencyName + " pointTotal:" + pointTotal );			
				}
			});
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	

	/**
	 * Whether the offer wall loads or fails is only logged.
	 */
	public static void ShowTapjoyOffers()
	{
		Log.v( TAPJOYTAG, "ShowTapjoyOffers" );			
		try
		{
			TapjoyConnect.getTapjoyConnectInstance().showOffers( new TapjoyOffersNotifier() 
			{	
				@Override
				public void getOffersResponse() 
				{
					Log.v( TAPJOYTAG, "showOffers succeeded" );			
				}
				
				@Override
				public void getOffersResponseFailed( String error ) 
				{
					// didn't get offers
					Log.v( TAPJOYTAG, "showOffers error: " + error );			
				}
			});
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	

	public static void FullScreenTapjoyAd()
	{
		Log.v( TAPJOYTAG, "FullScreenTapjoyAd" );			
		try
		{
			// Two steps: the ad is fetched first and shown only from the success callback, so
			// nothing is shown when the fetch fails.
			TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd( new TapjoyFullScreenAdNotifier() 
			{	
				@Override
				public void getFullScreenAdResponseFailed( int error ) 
				{
					// didn't get a fullscreen ad
					Log.v( TAPJOYTAG, "getFullScreenAd error: " + error );			
				}
				
				@Override
				public void getFullScreenAdResponse() 
				{
					Log.v( TAPJOYTAG, "getFullScreenAd success" );			
					TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
				}
				
			}); 
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}
	

	public static void DisplayTapjoyAd( final Activity activity )
	{
		Log.v( TAPJOYTAG, "DisplayTapjoyAd" );			
		try
		{
			// Auto refresh is switched on before fetching; TapjoyPause turns it off and
			// TapjoyResume turns it back on.
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( true );
			TapjoyConnect.getTapjoyConnectInstance().getDisplayAd( activity, new TapjoyDisplayAdNotifier()
			{	
				@Override
				public void getDisplayAdResponseFailed( String error ) 
				{
					// didn't get an ad
					Log.v( TAPJOYTAG, "getDisplayAd error: " + error );			
				}

				@Override
				public void getDisplayAdResponse( View view ) 
				{
					Log.v( TAPJOYTAG, "getDisplayAd success" );			
				}
			});
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}

	/**
	 * Passes the purchase details straight to the SDK; the price is a float in the currency given
	 * by currencyCode.
	 */
	public static void SendTapjoyIAPEvent( String productName, float productPrice, int quantity, String currencyCode )
	{
		Log.v( TAPJOYTAG, "SendTapjoyIAPEvent name:" + productName + " price:" + productPrice + " quantity:" + quantity + " currencyCode:" + currencyCode );			
		try
		{
			TapjoyConnect.getTapjoyConnectInstance().sendIAPEvent( productName, productPrice, quantity, currencyCode );
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}

	public static void TapjoyResume()
	{
		Log.v( TAPJOYTAG, "appResume" );			
		try
		{
			// Reverses TapjoyPause: display ad refresh is enabled again before appResume.
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( true );			
			TapjoyConnect.getTapjoyConnectInstance().appResume();
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}

	
	public static void TapjoyPause()
	{
		Log.v( TAPJOYTAG, "appPause" );			
		try
		{
			// Refresh is stopped before appPause so display ads do not keep refreshing while the
			// app is paused.
			TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( false );			
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		}
		catch (Exception e)
		{
			Log.d( TAPJOYTAG, e.getLocalizedMessage() );
		}
	}

	
	// Maps a Tapjoy view type code to a readable name for logging
	private static String getTapjoyViewName(int type) {
		String name;
		// Codes without a case fall to default; for example, 2 gives "undefined type: 2".
		switch(type) {
		case 0:
			name = "offer wall ad";
			break;
		case 1:
			name = "fullscreen ad";
			break;
		case 3:
			name = "video ad";
			break;
		case 4:
			name = "event";
			break;
		default:
			name = "undefined type: " + type;
		}
		return name;
	}
	
	/**
	 * Instance field, so each TapjoyInterface holds its own event; only the instance made in
	 * onTapjoyConnectSuccess is ever created and used.
	 */
	private TJEvent directPlayEvent;
	
	// Callback for the "video_unit" direct play event
	TJEventCallback tjEventCallback = new TJEventCallback() {
		@Override
		public void didRequestAction(TJEvent event, TJEventRequest request) 
		{
			// not used in direct play video
		}
		@Override
		public void contentIsReady(TJEvent event, int status) 
		{
			Log.i(TAPJOYTAG, "Tapjoy direct play content is ready");
			// Any other status leaves the preloaded content unshown, and nothing here retries.
			switch (status) 
			{
			case 1:
				// content is ready to be shown
				event.showContent();
				break;
			default:
				break;
			}
		}
		@Override
		public void contentDidShow(TJEvent event) 
		{
			Log.i(TAPJOYTAG, "Tapjoy direct play content did show");
		}
		@Override
		public void contentDidDisappear(TJEvent event) 
		{
			Log.i(TAPJOYTAG, "Tapjoy direct play content did disappear");
			// Get updated pointTotal
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyNotifier);
			
			// create and preload the next direct play event
			directPlayEvent = new TJEvent( currentContext, "video_unit", this );
	
			directPlayEvent.enablePreload( true );

			directPlayEvent.send();
		}

		@Override
		public void sendEventCompleted(TJEvent event, boolean success) 
		{
			Log.i(TAPJOYTAG, "Tapjoy send event 'video_unit' completed, contentAvailable: " + success);
		}

		@Override
		public void sendEventFail(TJEvent event, TJError error) {
			// No new event is created on failure; only contentDidDisappear starts the next one.
			Log.i(TAPJOYTAG, "Tapjoy send event 'video_unit' failed with error: " + error.message);
		}
	};
	
	
	/**
	 * Needs a completed connect first, and unlike the other public methods it has no catch, so an
	 * exception from getTapjoyConnectInstance reaches the caller.
	 */
	public static void setVideoNotifier() {
		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
			
			@Override
			public void videoStart() {
				Log.i(TAPJOYTAG, "video has started");
			}
			
			@Override
			public void videoError(int statusCode) {
				Log.i(TAPJOYTAG, "there was an error with the video: " + statusCode);
			}
			
			@Override
			public void videoComplete() {
				// Only completion refreshes the point total; start and error just log.
				Log.i(TAPJOYTAG, "video has completed");
				
				// Get updated pointTotal
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyNotifier);
			}
		});
	}
	
	// Replace with your app id and app secret key which was provided by Tapjoy
	private static String tapjoyAppID = "YOUR_TAPJOY_APP_ID";
	/**
	 * Static initializers run when the class loads, so both credentials are set before any connect
	 * method reads them, even though they are declared last.
	 */
	private static String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
}
