/*
 * Issues three independent requests, each tagged with the presenter's tag and enqueued on the
 * shared HttpClient. Command 10010 passes its result string to AppConstants.save. Command 802 goes
 * to the URL from AgreementUrls and passes its result to AppConfig.save. Command 10009 reads a
 * jump target and hands it to the view 1300 ms later. Only loadJumpUrl reaches the view.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import callback.ResultCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BaseRequestPresenter;
import request.RequestBuilder;
import config.AppConfig;
import app.data.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNoticeRequest extends BaseRequestPresenter<ServiceNoticeRequest.JumpCallback> {
    public interface JumpCallback {
        void onJumpRequested(String url, String actObj);
    }

    public ServiceNoticeRequest(JumpCallback l) {
        super(l);
    }

    public void requestNotice() {
        RequestBuilder builder = new RequestBuilder().setTag(tag).setParams(new ParamsBuilder().put("cmd",
                10010).build());
        builder.setCallback(10010, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(String data, String extra) {
                // The raw data string is passed on as received, with no parsing here.
                AppConstants.save(data);
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    public void loadServiceTips() {
        // Unlike the other two requests, this one sets its own URL, so command 802 goes to the
        // address AgreementUrls supplies.
        RequestBuilder builder = new RequestBuilder().setTag(tag).setUrl(AgreementUrls.getUrl()).setParams(new ParamsBuilder().put("cmd",
                802).build());
        builder.setCallback(802, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(String data, String extra) {
                AppConfig.save(data);
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    public void loadJumpUrl() {
        RequestBuilder builder =
                new RequestBuilder().setTag(tag).setParams(new ParamsBuilder().put("cmd", 10009).build());
        builder.setCallback(10009, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(String data, String extra) {
                // Empty data ends here, without calling the view.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject o = new JSONObject(data);
                        // optString gives an empty string when a key is absent, so the view can
                        // receive an empty url or actObj.
                        final String url = o.optString("url");
                        final String actObj = o.optString("actobj");
                        // The view call is posted on the HttpClient's handler with a 1300 ms
                        // delay, so onJumpRequested runs on that handler's thread about 1.3 s
                        // after the response.
                        Handler h = HttpClient.getInstance().getHandler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.onJumpRequested(url, actObj);
                            }
                        }, 1300);

                    } catch (JSONException e) {
                        // Malformed JSON is printed, and no jump is posted.
                        e.printStackTrace();
                    }

                }
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }
}
