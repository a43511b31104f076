/*
 * Loads the goods list, reading the sort settings from the view each time parameters are built;
 * getCmd() supplies the command.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.GoodsInfo;

import java.util.LinkedHashMap;

/**
 * 道具 Presenter
 */
public class GoodsListPresenter extends BaseListPresenter<GoodsListPresenter.GoodsListView, GoodsInfo> {

    public GoodsListPresenter(GoodsListView view) {
        super(view);
    }

    /**
     * 道具列表视图接口
     */
    public interface GoodsListView extends BaseListPresenter.ListView<GoodsInfo> {
        // 获得排序类型
        int getSortType();

        // 获得排行顺序
        int getOrder();
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> map) {
        // A sortType of -1 sends no sort, and order is sent only with sortType 3. Example:
        // sortType 3 and order 1 give sort=3 and order=1; sortType 2 gives sort=2 alone.
        int sortType = view.getSortType();
        int order = view.getOrder();

        if (sortType != -1) {
            map.put("sort", sortType);
        }
        if (sortType == 3) {
            map.put("order", order);
        }

        return map;
    }


    @Override
    protected int getCmd() {
        return 10401;
    }
}
