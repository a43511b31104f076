/*
 * A callback for the moment a request starts.
 */
package listener;

public interface RequestStartListener {
    void onRequestStart();
}
