/*
 * Turns a broadcast into a notification: it reads the ID, ticker, title and content extras, looks
 * up the launcher icon by name in the app's resources and passes them all to
 * AndroidNotification.addNotification.
 */
package com.cynovan.fod.jaguar8867;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
        int notificationID = intent.getExtras().getInt("ID");
        String tickerText = intent.getExtras().getString("tickerText");
        String contextTitle = intent.getExtras().getString("title");
        String contextText = intent.getExtras().getString("content");
        // getIdentifier returns 0 when no drawable by this name exists in the package.
        int smallIcon = context.getResources().getIdentifier("ic_launcher", "drawable", "com.cynovan.fod.jaguar8867");
        
        AndroidNotification.addNotification( context, smallIcon, notificationID, tickerText, contextTitle, contextText );
    }
}
