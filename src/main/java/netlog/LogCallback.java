/*
 * Receives network log lines at three levels, each with a tag.
 */
package netlog;

public interface LogCallback {
    void onDebug(String tag, String msg);

    void onInfo(String tag, String msg);

    void onError(String tag, String msg);
}
