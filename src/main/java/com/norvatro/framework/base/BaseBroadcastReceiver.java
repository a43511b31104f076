/*
 * Logs the action of every broadcast it receives, using the class name of the actual receiver.
 */
package com.norvatro.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logger.AppLogger;

/**
 * Receiver base that logs every action it gets; subclasses call super.onReceive and then act.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getClass() gives the runtime subclass, so each receiver logs under its own name.
        AppLogger.debug(getClass().getSimpleName(), "onReceive " + intent.getAction());
    }
}
