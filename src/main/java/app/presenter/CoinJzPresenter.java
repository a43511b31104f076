/*
 * Supplies command 10509 through getCmd and the CoinJzView type to the inherited list presenter,
 * adding no parameters, callbacks or broadcast handling of its own.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CoinJzInfo;

public class CoinJzPresenter extends BaseListPresenter<CoinJzPresenter.CoinJzView, CoinJzInfo> {
    public CoinJzPresenter(CoinJzView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10509;
    }

    public interface CoinJzView extends BaseListPresenter.ListView<CoinJzInfo> {
    }
}
