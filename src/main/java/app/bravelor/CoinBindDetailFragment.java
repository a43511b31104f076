/*
 * Lists bound-coin detail records, with CoinBindPresenter loading pages and CoinBindAdapter
 * rendering them under a fixed header view. The fragment takes no arguments, so newInstance only
 * constructs it.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CoinBindInfo;

import app.binding.HeaderCoinBindBinding;
import app.presenter.CoinBindPresenter;
import app.adapter.CoinBindAdapter;

/**
 *
 * 功能描述：绑币明细
 */
public class CoinBindDetailFragment extends BaseListFragment<CoinBindPresenter, CoinBindInfo>
        implements CoinBindPresenter.CoinBindView {
    public static CoinBindDetailFragment newInstance() {
        return new CoinBindDetailFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Change animations are turned off and their duration set to zero so that item updates
        // redraw in place without the default cross-fade. The cast expects the list's animator to
        // be a SimpleItemAnimator; a null animator skips this step.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
            simpleItemAnimator.setChangeDuration(0);
        }
        // The header is inflated without a parent and then added to the headerLayout container of
        // the base list fragment.
        HeaderCoinBindBinding headerCoinBindBinding = HeaderCoinBindBinding.inflate(getLayoutInflater());
        headerLayout.addView(headerCoinBindBinding.getRoot());
    }

    @Override
    public String getLoadingText() {
        return "暂无绑币明细";
    }

    @Override
    protected CoinBindAdapter createAdapter() {
        return new CoinBindAdapter();
    }

    @Override
    public CoinBindPresenter createPresenter() {
        return new CoinBindPresenter(this);
    }
}
