/*
 * Routes background-thread messages into handleMessage and offers short names for obtaining and
 * sending them.
 */
package mvp;

import android.os.Message;

/**
 * Presenter whose work runs in handleMessage on its background thread; post() hands results back
 * to the UI thread.
 */
public class HandlerPresenter<V> extends BasePresenter<V> {
    public HandlerPresenter(V view) {
        super(view);
    }

    public void handleMessage(Message msg) {
    }

    @Override
    protected void handleBackgroundMessage(Message msg) {
        // Every background message arrives here and is passed to handleMessage on the background
        // thread.
        handleMessage(msg);
    }

    protected Message obtainMessage() {
        // The message targets the background handler, so sendToTarget runs handleMessage on that
        // thread.
        return obtainBackgroundMessage();
    }

    protected void sendMessage(int what) {
        sendBackgroundMessage(what);
    }
}
