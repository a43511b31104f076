/*
 * An app list page that inherits all loading and display from AppListFragment and only supplies an
 * AppTypeListTwo presenter, with itself as the view.
 */
package app.bravelor;

import com.norvatro.android.common.base.AppListFragment;

import app.presenter.AppTypeListTwo;

public class SecondTabFragment extends AppListFragment<AppTypeListTwo> implements AppTypeListTwo.AppTypeListTwoView{

    public static SecondTabFragment newInstance() {
        return new SecondTabFragment();
    }

    @Override
    public AppTypeListTwo createPresenter() {
        return new AppTypeListTwo(this);
    }
}
