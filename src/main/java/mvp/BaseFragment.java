/*
 * Base fragment that owns a presenter and forwards the fragment lifecycle to it, with null checks
 * throughout so a subclass may return no presenter. The fragment builds its content view from
 * overridable hooks. A private visibility tracker, re-run on resume, pause, hide/show and pager
 * hint changes, reports only real changes through onVisibleChanged and fires onLazyLoad at most
 * once per view. Destroying the view resets that tracker, so a rebuilt view is lazily loaded
 * again.
 */
package mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import util.ToastUtils;

/**
 * Fragment that creates its presenter in onCreate and passes the lifecycle on to it. The content
 * comes from createContentView, inflateView or getLayoutId, in that order. onVisibleChanged tells
 * when the page becomes visible to the user or stops being so (resume/pause, hide/show, pager
 * hint); the first time it becomes visible, a lazy page loads (onLazyLoad).
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment {
    /**
     * The presenter is null if createPresenter returns null, and every forwarding call below
     * checks for this.
     */
    protected P presenter;
    /**
     * The last visibility state that was reported, used so that onVisibleChanged fires only when
     * the state actually flips.
     */
    private boolean visible;
    /**
     * Set before onLazyLoad runs and cleared in onDestroyView, which limits the lazy load to once
     * per view.
     */
    private boolean lazyLoaded;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * Reads the arguments; runs before the presenter is created.
     */
    protected void initArgs() {
        initArguments();
    }

    protected void initArguments() {
    }

    protected View createContentView() {
        // By default this returns inflateView's null, so onCreateView falls back to getLayoutId.
        return inflateView();
    }

    protected View inflateView() {
        return null;
    }

    protected @LayoutRes int getLayoutId() {
        return 0;
    }

    /**
     * Runs at the end of onViewCreated.
     */
    protected void initData() {
    }

    protected boolean isLazyLoad() {
        // Lazy loading is on only for paged fragments, and isPagingEnabled is false unless a
        // subclass overrides it.
        return isPagingEnabled();
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onLazyLoad() {
        // By default the first load and a retry run the same code, so a subclass can implement
        // onRetry alone.
        onRetry();
    }

    protected void onRetry() {
    }

    public void onVisibleChanged(boolean isVisibleToUser) {
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
        // The presenter is created after initArgs, so it can rely on arguments the fragment has
        // already read.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView();
        // If neither a content view nor a layout id is supplied, the method returns null and the
        // fragment has no UI. Because getView() then stays null, updateVisible never reports the
        // fragment as visible.
        if (view == null && getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        // Visibility is re-checked after the presenter has seen onResume, so a page's first
        // visible callback follows the presenter's resume.
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        // The same check runs on pause, so a fragment that was visible reports false here.
        updateVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show/hide transactions, which do not go through pause and
        // resume.
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, and the getView() check in updateVisible
        // keeps the state false until the view does.
        updateVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        visible = false;
        // Together with the reset of visible, this means the next resume reports the page as
        // visible again and reloads it.
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is told before the fragment's own onDestroy runs.
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    private void updateVisible() {
        // All four conditions must hold. For example, a resumed, unhidden page in a pager whose
        // hint is false yields false.
        boolean now = isResumed() && !isHidden() && getUserVisibleHint() && getView() != null;
        // Repeated calls with an unchanged state do nothing, so the same visibility is never
        // reported twice in a row.
        if (now == visible) {
            return;
        }
        visible = now;
        if (now && !lazyLoaded && isLazyLoad()) {
            // The flag is set before the call, so if onLazyLoad itself triggers updateVisible, the
            // load does not run twice.
            lazyLoaded = true;
            // The lazy load runs before onVisibleChanged(true), so the visible callback can see
            // that loading has started.
            onLazyLoad();
        }
        onVisibleChanged(now);
    }
}
