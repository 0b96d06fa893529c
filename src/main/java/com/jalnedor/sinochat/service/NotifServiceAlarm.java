/*
 * Schedules the repeating BootService alarm at most once, while the in-process flag in Nodes stays
 * false.
 */
package com.jalnedor.sinochat.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jalnedor.sinochat.model.Nodes;

/**
 * Sets the repeating alarm that starts BootService, once per process.
 */
public class NotifServiceAlarm {

    public static void kickOffService(Context ctx) {
        // The application context outlives the activity passed in, and StartNotifMethod later
        // starts the service through it.
        Context appCtx = ctx.getApplicationContext();
        Nodes.setCtx(appCtx);
        if (!Nodes.isAlarmSet()) {
            // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent for this
            // intent, so another call replaces the alarm rather than adding one.
            PendingIntent pendingIntent = PendingIntent.getService(appCtx, 0, new Intent(appCtx, BootService.class), PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) appCtx.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
            Nodes.setIsAlarmSet(true);
        }
    }
}
