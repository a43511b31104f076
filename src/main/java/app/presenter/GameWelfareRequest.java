/*
 * List presenter for command 10601 tied to one app id, which it sends as "toappid". It reloads the
 * list whenever a login or logout broadcast arrives.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.GameWelfareInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GameWelfareRequest extends
        BaseListPresenter<GameWelfareRequest.GameWelfareView, GameWelfareInfo> {
    public interface GameWelfareView extends ListView<GameWelfareInfo> {
    }

    /**
     * Set once in the constructor and sent as "toappid" each time parameters are built.
     */
    private String appId;

    public GameWelfareRequest(GameWelfareView l, String appId) {
        super(l);
        this.appId = appId;
    }

    @Override
    protected int getCmd() {
        return 10601;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("toappid", appId);
        return params;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Login and logout both trigger the same immediate refresh. addActions must keep both
        // actions, or these branches cannot be reached.
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", intent.getAction())) {
            refresh();
        }
        else if (TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void addActions(ArrayList<String> filters) {
        super.addActions(filters);
        filters.add("com.norvatro.android.LOGIN_SUCCESS");
        filters.add("com.norvatro.android.LOGOUT_SUCCESS");
    }
}
