/*
 * Builds and posts one notification from the given icon, ticker, title and text, keyed by the
 * caller's id. Posting again with an id that is already shown replaces that notification instead
 * of adding one.
 */
package com.cynovan.fod.jaguar8867;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the game's scheduled notifications, each under the id it is given.
 */
public class AndroidNotification
{
    static final String CHANNEL_ID = "game";

    @SuppressWarnings("deprecation")
    public static void addNotification( Context context, int smallIcon, int id, String tickerText, String title, String content )
    {
        NotificationManager manager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        Notification.Builder builder;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            // From API 26 a notification must name a channel, so the channel is created before the
            // builder uses it. Creating it again with the same id on later calls does not add a
            // second channel.
            manager.createNotificationChannel( new NotificationChannel( CHANNEL_ID, "Game", NotificationManager.IMPORTANCE_DEFAULT ) );
            builder = new Notification.Builder( context, CHANNEL_ID );
        }
        else
        {
            builder = new Notification.Builder( context );
        }
        // With auto-cancel set, the notification is removed when the user taps it.
        builder.setSmallIcon( smallIcon ).setTicker( tickerText ).setContentTitle( title ).setContentText( content ).setAutoCancel( true );
        manager.notify( id, builder.build() );
    }
}
