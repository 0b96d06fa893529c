/*
 * Starts BootService at once through the context kept in Nodes, so
 * NotifServiceAlarm.kickOffService must have stored it first.
 */
package com.jalnedor.sinochat.service;

import android.content.Context;
import android.content.Intent;

import com.jalnedor.sinochat.model.Nodes;

/**
 * Starts BootService now, through the context that NotifServiceAlarm kept.
 */
public class StartNotifMethod {

    public static void startNotifJob() {
        Context ctx = Nodes.getCtx();
        ctx.startService(new Intent(ctx, BootService.class));
    }
}
