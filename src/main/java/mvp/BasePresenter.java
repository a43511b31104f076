/*
 * Adds two services on top of MvpPresenter. First, an in-app broadcast receiver, registered in
 * onCreate only when addActions supplies at least one action and unregistered in onDestroy.
 * Second, two lazily created handlers, one on the main looper and one on a dedicated
 * HandlerThread, whose messages go to handleUiMessage and handleBackgroundMessage. onDestroy
 * clears pending UI work and stops the background thread. Neither handler exists until a subclass
 * first sends, obtains or posts something.
 */
package mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.norvatro.framework.base.BaseBroadcastReceiver;

import java.util.ArrayList;

import util.BroadcastUtils;

/**
 * Presenter that listens, from onCreate to onDestroy, for the in-app broadcasts named by
 * addActions (delivered to onReceive), and has a UI handler and a background handler.
 */
public class BasePresenter<V> extends MvpPresenter<V> {
    /**
     * Non-null only while the receiver is registered.
     */
    private BroadcastReceiver receiver;
    private Handler uiHandler;
    /**
     * Created together with backgroundHandler on first use, and both are nulled together in
     * onDestroy.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    public BasePresenter(V view) {
        super(view);
    }

    /**
     * Subclasses add the broadcast actions they want here. If the list stays empty, no receiver is
     * registered.
     */
    protected void addActions(ArrayList<String> actions) {
    }

    protected void onReceive(Context context, Intent intent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList<String> actions = new ArrayList<>();
        addActions(actions);
        // The receiver null check prevents a second registration if onCreate is called again
        // before onDestroy.
        if (!actions.isEmpty() && receiver == null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            receiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The base receiver's own handling runs first, and then the intent is passed
                    // to this presenter's onReceive.
                    super.onReceive(context, intent);
                    BasePresenter.this.onReceive(context, intent);
                }
            };
            BroadcastUtils.register(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, which cancels the requests sent under this presenter's tag.
        super.onDestroy();
        if (receiver != null) {
            BroadcastUtils.unregister(receiver);
            receiver = null;
        }
        if (uiHandler != null) {
            // Removes every pending UI message and posted runnable so none of them runs after
            // destroy. The handler itself is kept.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (backgroundThread != null) {
            // quit stops the looper without handling the messages still queued. Nulling both
            // fields means a later send would start a fresh thread.
            backgroundThread.quit();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    protected void handleUiMessage(Message msg) {
    }

    protected void handleBackgroundMessage(Message msg) {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two handlers.
     */
    private synchronized Handler uiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper(), msg -> {
                handleUiMessage(msg);
                // Returning true marks the message as handled, so the Handler's own handleMessage
                // is not called.
                return true;
            });
        }
        return uiHandler;
    }

    private synchronized Handler backgroundHandler() {
        if (backgroundHandler == null) {
            // The thread is named after the concrete presenter class, which makes it identifiable
            // in thread dumps.
            backgroundThread = new HandlerThread(getClass().getSimpleName());
            // The thread must be started before getLooper, which returns null for a thread that
            // was never started.
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper(), msg -> {
                handleBackgroundMessage(msg);
                return true;
            });
        }
        return backgroundHandler;
    }

    protected Message obtainUiMessage() {
        // The message targets the UI handler, so sendToTarget delivers it to handleUiMessage.
        return uiHandler().obtainMessage();
    }

    protected Message obtainBackgroundMessage() {
        return backgroundHandler().obtainMessage();
    }

    protected void sendUiMessage(int what) {
        uiHandler().sendEmptyMessage(what);
    }

    protected void sendUiMessageDelayed(int what, long delayMillis) {
        uiHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void sendBackgroundMessage(int what) {
        backgroundHandler().sendEmptyMessage(what);
    }

    protected void runOnMainThread(Runnable runnable) {
        // Even on the main thread this queues the runnable instead of running it at once.
        uiHandler().post(runnable);
    }

    protected void runOnUiThread(Runnable runnable) {
        // Same as runOnMainThread.
        runOnMainThread(runnable);
    }

    protected void post(Runnable runnable) {
        // Same as runOnMainThread.
        runOnMainThread(runnable);
    }
}
