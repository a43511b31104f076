/*
 * An app list page that inherits all loading and display from AppListFragment and only supplies an
 * AppTypeListOne presenter, with itself as the view.
 */
package app.bravelor;

import com.norvatro.android.common.base.AppListFragment;

import app.presenter.AppTypeListOne;

public class ThirdTabFragment extends AppListFragment<AppTypeListOne> implements AppTypeListOne.AppTypeListOneView{

    public static ThirdTabFragment newInstance() {
        return new ThirdTabFragment();
    }

    @Override
    public AppTypeListOne createPresenter() {
        return new AppTypeListOne(this);
    }
}
