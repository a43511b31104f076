/*
 * List presenter for command 10503 that defers reloading. A broadcast only sets a flag; the next
 * onResume refreshes the list after a 1000 ms delay and clears the flag.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import java.util.ArrayList;

public class AppOrderRequest extends BaseListPresenter<AppOrderRequest.AppOrderView, AppInfo> {
    public interface AppOrderView extends ListView<AppInfo> {
    }

    /**
     * Several broadcasts between two resumes set the same flag, so together they lead to a single
     * refresh.
     */
    private boolean orderChanged = false;

    public AppOrderRequest(AppOrderView l) {
        super(l);
    }

    @Override
    protected int getCmd() {
        return 10503;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_ORDER_OR_CANCEL")) {
            orderChanged = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orderChanged) {
            refreshDelayed(1000);
            // Cleared after scheduling, so a later resume with no new broadcast does not reload
            // again.
            orderChanged = false;
        }
    }

    @Override
    public void addActions(ArrayList<String> filters) {
        super.addActions(filters);
        filters.add("com.norvatro.android.APP_ORDER_OR_CANCEL");
    }
}
