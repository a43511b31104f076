/*
 * Callback that receives each command's reply as its event code and JSON block.
 */
package listener;

import org.json.JSONObject;

/** The raw reply block of each command, before its callback parses it (it may change it). */
public interface CallbackListener {
    void onEvent(int eventCode, JSONObject response);
}
