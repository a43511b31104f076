/*
 * Request stage hooks that all do nothing by default, so a subclass overrides only the stages it
 * needs.
 */
package listener;

/**
 * Every stage of a request, on the main thread: start; success (all replies arrived) or fail
 * (no reply); then end and finish, after the callbacks.
 */
public class RequestListener implements RequestStartListener {
    @Override
    public void onRequestStart() {
    }

    public void onRequestSuccess() {
    }

    public void onRequestFail() {
    }

    public void onRequestEnd() {
    }

    public void onRequestFinish() {
    }
}
