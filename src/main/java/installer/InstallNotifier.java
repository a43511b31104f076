/*
 * Sends installer events as in-app broadcasts, one intent per event.
 */
package installer;

import android.content.Intent;

import util.BroadcastUtils;

/**
 * Installer events, sent as the in-app broadcast "com.norvatro.android.<event>" with the package
 * name under "packageName".
 */
public class InstallNotifier {

    public static void sendEvent(String event, String packageName) {
        // The event name is appended unchanged, and a null packageName is still put in as an
        // extra.
        BroadcastUtils.send(new Intent("com.norvatro.android." + event).putExtra("packageName", packageName));
    }
}
