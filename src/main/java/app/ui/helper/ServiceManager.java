/*
 * A singleton that owns one ServiceNoticeRequest and passes itself as its jump callback. The first
 * onActivityResumed starts the notice and tips requests and the jump lookup. Later refresh calls
 * repeat only the notice and tips requests, and the result of the lookup comes back through
 * onJumpRequested.
 */
package app.ui.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.norvatro.android.data.entity.JumpInfo;

import app.presenter.ServiceNoticeRequest;

/**
 * Fetches the server's notices and settings once the first screen is up, again after a login,
 * and follows the launch jump the server may send.
 */
public class ServiceManager implements ServiceNoticeRequest.JumpCallback {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final ServiceNoticeRequest request = new ServiceNoticeRequest(this);
    private boolean started;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResumed(Activity activity) {
        // started is never reset, so the launch jump is looked up only once per process, whatever
        // screen resumes first.
        if (!started) {
            started = true;
            refresh();
            request.loadJumpUrl();
        }
    }

    public void refresh() {
        request.requestNotice();
        request.loadServiceTips();
    }

    @Override
    public void onJumpRequested(String url, String actObj) {
        // A non-empty action object wins over the URL. When both are empty, nothing happens.
        if (!TextUtils.isEmpty(actObj)) {
            Navigator.jump(JumpInfo.objectFromData(actObj));
        } else if (!TextUtils.isEmpty(url)) {
            Navigator.openUrl(url);
        }
    }
}
