/*
 * List presenter that supplies only command number 10303 and inherits everything else, including
 * paging and parameters.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.GiftInfo;

public class GiftListRequest
        extends BaseListPresenter<GiftListRequest.GiftListView, GiftInfo> {
    public interface GiftListView extends ListView<GiftInfo> {
    }

    public GiftListRequest(GiftListView l) {
        super(l);
    }

    @Override
    protected int getCmd() {
        return 10303;
    }
}
