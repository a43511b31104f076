/*
 * Loads a paged AppInfo list with command 10103 and typeid 1. It differs from the sibling
 * type-list presenters only in that typeid value, and it has no broadcast handling.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import java.util.LinkedHashMap;

public class AppTypeListOne extends BaseListPresenter<AppTypeListOne.AppTypeListOneView, AppInfo> {
    public interface AppTypeListOneView extends BaseListPresenter.ListView<AppInfo> {
    }

    public AppTypeListOne(AppTypeListOneView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10103;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("typeid", 1);
        return params;
    }
}
