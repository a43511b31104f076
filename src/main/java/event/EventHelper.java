/*
 * Sends an app event as a broadcast through BroadcastUtils, with the event name added to a fixed
 * action prefix.
 */
package event;

import android.content.Intent;

import util.BroadcastUtils;

/**
 * Posts an app event as the in-app broadcast "com.norvatro.android.<event>".
 */
public class EventHelper {

    public static void post(String event) {
        // Receivers have to register for the full action string, prefix included.
        BroadcastUtils.send(new Intent("com.norvatro.android." + event));
    }
}
