/*
 * Callback that receives a command number and its JSON reply block.
 */
package listener;

import org.json.JSONObject;

/** The raw reply block of each command that succeeded, after its callback. */
public interface ResponseListener {
    void onResponse(int cmd, JSONObject obj);
}
