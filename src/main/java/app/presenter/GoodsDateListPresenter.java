/*
 * Serves a list held in memory instead of fetching one. loadPage and refresh both wrap the list
 * given at construction in a single-page CommonListInfo with hasNext set to 0. They then hand it
 * to the view as a loaded list or as a refresh.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.GoodsInfoAndDate;

import java.util.ArrayList;
import java.util.List;

public class GoodsDateListPresenter
        extends BaseListPresenter<GoodsDateListPresenter.GoodsDateListView, GoodsInfoAndDate> {
    public interface GoodsDateListView extends ListView<GoodsInfoAndDate> {
    }

    private List<GoodsInfoAndDate> goodsDates;

    public GoodsDateListPresenter(GoodsDateListView l, List<GoodsInfoAndDate> goodsDates) {
        super(l);
        // A null argument becomes an empty list, so buildListInfo can call size without a null
        // check.
        if (goodsDates == null) {
            this.goodsDates = new ArrayList<>();
        }
        else {
            this.goodsDates = goodsDates;
        }
    }

    private CommonListInfo<GoodsInfoAndDate> buildListInfo() {
        CommonListInfo<GoodsInfoAndDate> info = new CommonListInfo<>();
        info.setList(goodsDates);
        info.setTotalNum(goodsDates.size());
        info.setPage(1);
        // Page size equals the item count, so 7 items give a page size of 7; an empty list uses 10
        // instead of 0.
        info.setPageSize(goodsDates.size() == 0 ? 10 : goodsDates.size());
        info.setRealSize(goodsDates.size());
        info.setHasNext(0);
        return info;
    }

    @Override
    public void loadPage(int page) {
        // The page argument is ignored, so every page number returns the same full list.
        view.onListLoaded(buildListInfo(), true);
    }

    @Override
    public void refresh() {
        view.onRefreshLoaded(buildListInfo(), true);
    }
}
