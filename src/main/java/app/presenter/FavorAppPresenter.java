/*
 * Lists favourite apps through the inherited list presenter and reloads them after a favourite
 * change. addActions() registers the broadcast action, onReceive() only sets a flag, and
 * onResume() turns that flag into one delayed refresh.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import java.util.ArrayList;

/**
 * 收藏应用列表Presenter
 */
public class FavorAppPresenter extends BaseListPresenter<FavorAppPresenter.FavorAppView, AppInfo> {
    /**
     * Set by the broadcast and consumed by the next onResume(), so several broadcasts while paused
     * lead to one refresh.
     */
    private boolean needsRefresh = false;

    public FavorAppPresenter(FavorAppView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10504;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.norvatro.android.GAME_DETAIL_FAVOR")) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The refresh is delayed by 1000 ms, and the flag is cleared right after scheduling
            // it.
            refreshDelayed(1000L);
            needsRefresh = false;
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.GAME_DETAIL_FAVOR");
    }

    public interface FavorAppView extends BaseListPresenter.ListView<AppInfo> {

    }

}
