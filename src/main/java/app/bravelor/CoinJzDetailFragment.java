/*
 * Lists detail records for the CoinJz coin type, pairing CoinJzPresenter for loading with
 * CoinJzAdapter for display. Apart from its empty text and header binding, it matches the
 * bound-coin detail screen without the animator change.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.View;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CoinJzInfo;

import app.binding.HeaderCoinBinding;
import app.presenter.CoinJzPresenter;
import app.adapter.CoinJzAdapter;

public class CoinJzDetailFragment extends BaseListFragment<CoinJzPresenter, CoinJzInfo>
        implements CoinJzPresenter.CoinJzView {
    public static CoinJzDetailFragment newInstance() {
        return new CoinJzDetailFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and that is the point at which this class first touches
        // headerLayout.
        HeaderCoinBinding headerCoinBinding =
                HeaderCoinBinding.inflate(getLayoutInflater());
        headerLayout.addView(headerCoinBinding.getRoot());
    }

    @Override
    public String getLoadingText() {
        return "暂无饺子币明细";
    }

    @Override
    protected CoinJzAdapter createAdapter() {
        return new CoinJzAdapter();
    }

    @Override
    public CoinJzPresenter createPresenter() {
        return new CoinJzPresenter(this);
    }
}
