/*
 * Loads the details of one welfare config with command 10604, sending the id fixed at construction
 * as "configid". The view gets showLoading when the request starts. It then gets either
 * showWelfareDetail with the parsed GameWelfareDetailInfo, or onLoadFailed followed by a toast of
 * the error message.
 */
package app.presenter;

import com.norvatro.android.data.entity.GameWelfareDetailInfo;

import callback.ResultCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BaseRequestPresenter;
import request.RequestBuilder;

public class WelfareDetailRequest extends BaseRequestPresenter<WelfareDetailRequest.WelfareDetailView> {
    public interface  WelfareDetailView {
        void showWelfareDetail(GameWelfareDetailInfo data);
        void onLoadFailed();
        void showLoading();
    }

    /**
     * Set once in the constructor, so every loadWelfareDetail call sends the same id.
     */
    private String configId;

    public WelfareDetailRequest(WelfareDetailView l, String configId) {
        super(l);
        this.configId = configId;
    }

    public void loadWelfareDetail() {
        RequestBuilder builder = new RequestBuilder().setTag(tag).setParams(new ParamsBuilder()
                .put("cmd", 10604).put("configid", configId).build())
                .setStartListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                });
        builder.setCallback(10604, new ResultCallback<GameWelfareDetailInfo>() {
            @Override
            public void onFailure(String errorMsg) {
                // The view's failure callback runs before the toast, the reverse of the order used
                // in WelfareApplyRequest.
                view.onLoadFailed();
                WelfareDetailRequest.this.showToast(errorMsg);
            }

            @Override
            public void onSuccess(GameWelfareDetailInfo data, String extra) {
                view.showWelfareDetail(data);
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }
}
