/*
 * Shows the FAQ list, loading entries through FaqPresenter and drawing them with FaqAdapter inside
 * a gray-background layout that replaces the default list layout.
 */
package app.bravelor;

import androidx.fragment.app.Fragment;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.FaqInfo;

import app.presenter.FaqPresenter;
import app.adapter.FaqAdapter;

public class FaqFragment extends BaseListFragment<FaqPresenter, FaqInfo> implements FaqPresenter.FaqView {

    public static Fragment newInstance() {
        return new FaqFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_list_gray_bg;
    }

    @Override
    protected FaqAdapter createAdapter() {
        return new FaqAdapter();
    }

    @Override
    public FaqPresenter createPresenter() {
        return new FaqPresenter(this);
    }
}
