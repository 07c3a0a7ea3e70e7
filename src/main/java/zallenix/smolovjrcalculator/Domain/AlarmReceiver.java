/*
 * Runs when the daily reminder alarm fires. It builds a notification whose tap opens MainActivity
 * and posts it through the system notification manager.
 */
package zallenix.smolovjrcalculator.Domain;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zallenix.smolovjrcalculator.R;

// Posts the daily workout reminder that MainActivity.setNotification schedules
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses request code 0 and flags 0, so tapping the notification starts MainActivity with a
        // plain intent that carries no extras.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        // Auto-cancel removes the notification once it is tapped. Posting under id 0 replaces a
        // reminder still showing from an earlier day instead of adding a second one.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for today's workout")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
    }
}
