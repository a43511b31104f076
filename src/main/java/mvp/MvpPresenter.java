/*
 * Base presenter that keeps its view, derives a Context from it, and gives each instance a request
 * tag. The request tag is used to cancel that presenter's requests in onDestroy. The lifecycle
 * methods are empty hooks, called in order by the owning screen.
 */
package mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norvatro.framework.base.BaseApplication;

import config.AgreementUrls;
import http.HttpClient;
import util.ToastUtils;

/**
 * Base of every presenter: holds the view, follows the lifecycle of the screen that owns it
 * (BaseMvpActivity, BaseFragment) and drops its pending requests, sent under tag, when that
 * screen is destroyed.
 */
public class MvpPresenter<V> {
    protected V view;
    protected Context context;
    /**
     * The class name plus the hex identity hash, for example "mvp.FooPresenter@1b6d3586", so each
     * presenter instance gets its own tag.
     */
    protected final String tag = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    /**
     * The API URL is read once, when the presenter is constructed.
     */
    protected String baseUrl = AgreementUrls.getApiUrl();

    public MvpPresenter(V view) {
        this.view = view;
        // The checks run in order: a view that is itself a Context, then a fragment's activity,
        // then a dialog's context, then the application context.
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment && ((Fragment) view).getActivity() != null) {
            context = ((Fragment) view).getActivity();
        } else if (view instanceof Dialog) {
            context = ((Dialog) view).getContext();
        } else {
            context = BaseApplication.getAppContext();
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
        // Drops every pending request sent under this instance's tag.
        HttpClient.getInstance().cancel(tag);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }
}
