/*
 * Loads a paged CoinBindInfo list through the base list presenter with command 10510, with no
 * extra parameters and no broadcast handling.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CoinBindInfo;

public class CoinBindPresenter extends BaseListPresenter<CoinBindPresenter.CoinBindView, CoinBindInfo> {
    public interface CoinBindView extends BaseListPresenter.ListView<CoinBindInfo> {
    }

    public CoinBindPresenter(CoinBindView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10510;
    }
}
