/*
 * Requests the app configuration from the user-center URL with command 802 and keeps what the
 * server returns. The view is told when the request starts. Whether the request succeeds or fails,
 * the view is then told that loading has ended. The raw JSON reply goes through the response
 * listener, which stores its "data" field with AppConfig.save. The typed callback only closes the
 * loading state.
 */
package app.presenter;

import org.json.JSONObject;

import callback.RequestCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import listener.ResponseListener;
import mvp.BasePresenter;
import request.RequestBuilder;
import config.AppConfig;

/**
 * 描述: 负责从网络获取APP配置，并通知相关界面
 */
public class AppConfigPresenter extends BasePresenter<AppConfigPresenter.AppConfigView> {
    public AppConfigPresenter(AppConfigView view) {
        super(view);
    }

    /**
     * Fires one asynchronous request and returns at once. Tagging it with the presenter's tag ties
     * the request to this presenter. Results arrive through the three listeners attached below.
     */
    public void loadConfig() {
      HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setUrl(AgreementUrls.getUserCenterUrl())
                        .setParams(new ParamsBuilder()
                                .put("cmd", 802)
                                .build()
                        )
                        .setCallback(802, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String message) {
                                view.onLoadComplete();
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                view.onLoadComplete();
                            }
                        })
                        .setStartListener(new RequestStartListener() {
                            @Override
                            public void onRequestStart() {
                                view.onRequestStart();
                            }
                        })
                        .setResponseListener(new ResponseListener() {
                            @Override
                            public void onResponse(int cmd, JSONObject obj) {
                                // The listener receives the raw JSON object, so the command is
                                // checked to keep only the 802 reply. Its "data" field is saved as
                                // plain text and is not parsed here.
                                if (cmd == 802) {
                                    String data = obj.optString("data");
                                    AppConfig.save(data);
                                }
                            }
                        })
                        .build()
        );
    }

    public interface AppConfigView {
        void onRequestStart();

        void onLoadComplete();
    }
}
