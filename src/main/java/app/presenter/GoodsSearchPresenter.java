/*
 * Searches goods with the same command as the goods list, always sending sort 2 plus the keyword
 * stored by search(); an empty keyword is stored but starts no request.
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.GoodsInfo;

import java.util.LinkedHashMap;

/**
 * 道具搜索Presenter
 */
public class GoodsSearchPresenter extends BaseListPresenter<GoodsSearchPresenter.GoodsSearchView, GoodsInfo> {
    private String keyword;

    public GoodsSearchPresenter(GoodsSearchView view) {
        super(view);
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> map) {
        // The sort is fixed to 2 here, whereas the goods list takes it from its view.
        map.put("sort", 2);
        map.put("keyword", keyword);

        return map;
    }

    @Override
    protected int getCmd() {
        return 10401;
    }

    public interface GoodsSearchView extends BaseListPresenter.ListView<GoodsInfo> {

    }

    /**
     * 搜索道具
     *
     * @param keyword
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            view.showLoading();
            refresh();
        }
    }
}
