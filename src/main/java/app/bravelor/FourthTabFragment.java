/*
 * An app list page that inherits all loading and display from AppListFragment and only supplies an
 * AppTypeListThree presenter, with itself as the view.
 */
package app.bravelor;

import com.norvatro.android.common.base.AppListFragment;

import app.presenter.AppTypeListThree;

public class FourthTabFragment extends AppListFragment<AppTypeListThree> implements AppTypeListThree.AppTypeListThreeView{

    public static FourthTabFragment newInstance() {
        return new FourthTabFragment();
    }

    @Override
    public AppTypeListThree createPresenter() {
        return new AppTypeListThree(this);
    }
}
