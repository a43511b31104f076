/*
 * Loads two home sections on their own: entrances with command 10016 and welfare items with
 * command 10021, each as its own request tagged with the presenter's tag. Successful lists go
 * straight to the view. Failures call nothing, so the view keeps what it showed before.
 */
package app.presenter;

import com.norvatro.android.data.entity.EntranceInfo;
import com.norvatro.android.data.entity.HomeWelfareInfo;
import mvp.BasePresenter;
import request.RequestBuilder;
import callback.ListCallback;
import http.HttpClient;
import http.ParamsBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeEntrancePresenter extends BasePresenter<HomeEntrancePresenter.HomeEntranceView> {
    public HomeEntrancePresenter(HomeEntranceView view) {
        super(view);
    }

    /**
     * Unlike HomeDataPresenter.loadEntrances, a failure here does not call showEntrances(null).
     */
    public void loadEntrances() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10016)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(10016, new ListCallback<EntranceInfo>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(ArrayList<EntranceInfo> list, String msg) {
                        view.showEntrances(list);
                    }
                })
                .build());
    }

    /**
     * Shares no state with loadEntrances, and neither callback depends on the other, so the two
     * can be called in either order.
     */
    public void loadWelfare() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10021)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(10021, new ListCallback<HomeWelfareInfo>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(ArrayList<HomeWelfareInfo> list, String msg) {
                        view.showWelfare(list);
                    }
                })
                .build());
    }

    public interface HomeEntranceView {
        void showWelfare(ArrayList<HomeWelfareInfo> list);

        void showEntrances(ArrayList<EntranceInfo> list);
    }
}
