/*
 * Started-only service whose start command does no work and returns START_STICKY, so the system
 * recreates it after killing it.
 */
package com.jalnedor.sinochat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that the notification alarm and StartNotifMethod start. It stays started and
 * allows no binding.
 */
public class BootService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
