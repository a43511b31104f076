/*
 * Home welfare tab. On view creation it resets the status bar style and asks HomeEntrancePresenter
 * for entrance items and welfare items; these come back through showEntrances and showWelfare and
 * fill two views in the binding. The status bar is reset again whenever the fragment is shown
 * after being hidden.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.data.entity.EntranceInfo;
import com.norvatro.android.data.entity.HomeWelfareInfo;

import java.util.ArrayList;

import mvp.BaseFragment;
import app.binding.HomeWelfareFragmentBinding;
import app.presenter.HomeEntrancePresenter;

public class HomeWelfareFragment extends BaseFragment<HomeEntrancePresenter>
        implements HomeEntrancePresenter.HomeEntranceView {
    private HomeWelfareFragmentBinding binding;

    public static HomeWelfareFragment newInstance() {
        return new HomeWelfareFragment();
    }

    private void initImmersionBar() {
        // reset() clears any status bar settings left by another screen before init applies them
        // to this fragment.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        // Both loads start only once the view exists, because their callbacks write into binding
        // views created in createContentView.
        presenter.loadEntrances();
        presenter.loadWelfare();
    }

    @Override
    protected View createContentView() {
        binding = HomeWelfareFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showWelfare(ArrayList<HomeWelfareInfo> result) {
        binding.welfareRecyclerView.setDatas(result);
    }

    @Override
    public void showEntrances(ArrayList<EntranceInfo> result) {
        // A null or empty entrance list hides the entry row instead of showing an empty strip.
        if (result != null && result.size() > 0) {
            binding.rePageEntry.setDatas(result);
            binding.rePageEntry.setVisibility(View.VISIBLE);
        } else {
            binding.rePageEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public HomeEntrancePresenter createPresenter() {
        return new HomeEntrancePresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onViewCreated does not run again when a hidden fragment is shown, so the status bar is
        // reapplied here instead.
        if (!hidden) {
            initImmersionBar();
        }
    }
}
