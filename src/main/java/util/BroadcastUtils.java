/*
 * Sends in-app broadcasts and registers or unregisters receivers through the LocalBroadcastManager
 * of the application context.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts (actions "com.norvatro.android.*"), which never leave the process.
 */
public class BroadcastUtils {

    private static LocalBroadcastManager manager() {
        // The manager is looked up on every call rather than kept, so a replaced instance is
        // picked up.
        return LocalBroadcastManager.getInstance(AppUtils.getContext());
    }

    public static void send(Intent intent) {
        // Delivery is asynchronous: receivers run later on the main thread.
        manager().sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        send(intent);
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        // Removes the receiver under every filter it was registered with.
        manager().unregisterReceiver(receiver);
    }
}
