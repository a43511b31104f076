/*
 * Loads a paged recommended-app list with command 10502 through the base list presenter.
 * Separately, it loads a top-apps list with command 10507, limited to six items. loadTopApps sends
 * its own request outside the paging, reports its start through showTopAppsLoading and delivers
 * its result through showApps.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import java.util.LinkedHashMap;
import java.util.List;

import callback.ResponseCallback;
import listener.RequestStartListener;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;

public class RecommendAppList extends BaseListPresenter<RecommendAppList.RecommendAppListView, AppInfo> {
    public interface RecommendAppListView extends BaseListPresenter.ListView<AppInfo> {
        void showTopAppsLoading();

        void showApps(List<AppInfo> list);
    }

    public RecommendAppList(RecommendAppListView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10502;
    }

    public void loadTopApps() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10507)
                .put("limit", 6)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .setBaseUrl(baseUrl)
                .setParams(params)
                .setRequestListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showTopAppsLoading();
                    }
                })
                .addCallback(10507, new ResponseCallback<CommonListInfo<AppInfo>>() {
                    @Override
                    public void onSuccess(CommonListInfo<AppInfo> data, String message) {
                        // Both a missing response and a failed request reach the view as
                        // showApps(null), so this call alone does not tell the view which of the
                        // two happened.
                        view.showApps(data != null ? data.getList() : null);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showApps(null);
                    }
                })
                .build());
    }
}
