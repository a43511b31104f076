/*
 * Loads a sell-role list with command 10508. When the view reports a non-empty app id, that id is
 * added to each request as "toappid".
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.SellRoleInfo;

import java.util.LinkedHashMap;

public class SellRolePresenter extends BaseListPresenter<SellRolePresenter.SellRoleView, SellRoleInfo> {
    public SellRolePresenter(SellRoleView view) {
        super(view);
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        // The view is asked for the id on every request. A null or empty id leaves "toappid" out
        // of the map entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(view.getAppId())) {
            params.put("toappid", view.getAppId());
        }
        return params;
    }

    @Override
    protected int getCmd() {
        return 10508;
    }

    public interface SellRoleView extends BaseListPresenter.ListView<SellRoleInfo> {
        String getAppId();
    }
}
