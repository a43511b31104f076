/*
 * Loads a paged AppInfo list with command 10103 and typeid 3, and reloads it when a login or
 * logout broadcast arrives. Unlike the typeid 1 and 2 variants, it registers those two actions, so
 * it is the only one of the three type lists that refreshes on account changes.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AppTypeListThree extends BaseListPresenter<AppTypeListThree.AppTypeListThreeView, AppInfo> {
    public interface AppTypeListThreeView extends BaseListPresenter.ListView<AppInfo> {
    }

    public AppTypeListThree(AppTypeListThreeView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10103;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("typeid", 3);
        return params;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The null check guards against a missing intent before its action is read. Either action
        // restarts the list through refresh.
        if (intent != null && (TextUtils.equals(intent.getAction(), "com.norvatro.android.LOGOUT_SUCCESS") || TextUtils.equals(intent.getAction(), "com.norvatro.android.LOGIN_SUCCESS"))) {
            refresh();
        }
    }

    @Override
    protected void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
    }
}
