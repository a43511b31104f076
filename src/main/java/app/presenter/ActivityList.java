/*
 * Loads a paged list of ActivityInfo for one app through the base list presenter and adds the app
 * id to each request's parameters as toappid. It also reloads the list from the start when a login
 * or logout broadcast arrives. addActions registers the same two actions that onReceive checks, so
 * a new action has to be added in both places.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.ActivityInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ActivityList extends BaseListPresenter<ActivityList.ActivityListView, ActivityInfo> {
    public interface ActivityListView extends BaseListPresenter.ListView<ActivityInfo> {
    }

    /**
     * Set once at construction and sent unchanged with every page request.
     */
    private String appId;

    public ActivityList(ActivityListView view, String appId) {
        super(view);
        this.appId = appId;
    }

    @Override
    protected int getCmd() {
        return 10105;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("toappid", appId);
        return params;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
    }
}
