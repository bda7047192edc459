/*
 * Posts a notification whenever a broadcast reaches this receiver. Tapping it opens MainActivity,
 * and it plays a sound from a raw resource. The notification id is an instance counter, so it only
 * grows across broadcasts delivered to the same receiver object.
 */
package com.welvibex.yangu.Util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.welvibex.yangu.MainActivity;
import com.welvibex.yangu.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Used as the notify id. Posting again with an id that is still shown replaces that
     * notification instead of adding a new one.
     */
    int notificationId = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so the tap
        // brings back that instance.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every broadcast reuse one PendingIntent
        // and update it in place, rather than create new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Builds an android.resource URI from the package name and the numeric resource id of the
        // raw sound.
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setContentTitle(context.getResources().getString(R.string.notificationTitle))
                .setContentText(context.getResources().getString(R.string.notificationMessage))
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setWhen(when)
        .setContentIntent(pendingIntent);

        // The current id is used first and the counter is raised after, so the first notification
        // from this instance gets id 0.
        notificationManager.notify(notificationId, mNotifyBuilder.build());
        notificationId++;
    }
}
