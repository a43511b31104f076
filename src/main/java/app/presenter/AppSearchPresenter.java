/*
 * Backs an app search screen with two independent lists. search() stores a keyword and, when it is
 * non-empty, shows loading and calls the inherited refresh(). The getCmd() and customizeParams()
 * overrides supply the command and keyword to the inherited list logic. loadHotApps() is a
 * separate one-off request that fills the hot-apps area.
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import callback.ListCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.SimpleRequestListener;
import request.RequestBuilder;

/**
 * 游戏搜索Presenter
 */
public class AppSearchPresenter extends BaseListPresenter<AppSearchPresenter.AppSearchView, AppInfo> {
    /**
     * Read by customizeParams(), so it holds whatever search() last set, including an empty or
     * null value.
     */
    private String keyword;

    public AppSearchPresenter(AppSearchView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10004;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> map) {
        // Added on every list request built through this override; before any search it is null.
        map.put("keyword", keyword);
        return map;
    }

    /**
     * 搜索结果Presenter View
     */
    public interface AppSearchView extends BaseListPresenter.ListView<AppInfo> {
        // 展示加载动画
        void showHotAppsLoading();

        // 显示热门应用列表
        void showHotApps(List<AppInfo> data);
    }

    /**
     * 加载热门搜索应用
     */
    public void loadHotApps() {
        // Sent directly rather than through refresh(), so it carries only its own command and no
        // keyword.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .params(new ParamsBuilder()
                        .put("cmd", 10005)
                        .build())
                .listener(new SimpleRequestListener() {
                    @Override
                    public void onRequestStart() {
                        view.showHotAppsLoading();
                    }
                })
                .callback(10005, new ListCallback<AppInfo>() {
                    @Override
                    public void onFailure(String err) {
                        // Failure passes null rather than an empty list, so showHotApps() has to
                        // accept null.
                        view.showHotApps(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<AppInfo> data, String tips) {
                        view.showHotApps(data);
                    }
                })
                .build());
    }

    /**
     * 搜素应用
     *
     * @param keyword
     */
    public void search(String keyword) {
        this.keyword = keyword;
        // An empty or null keyword is stored but starts no request and shows no loading indicator.
        if (!TextUtils.isEmpty(keyword)) {
            view.showLoading();
            refresh();
        }
    }
}
