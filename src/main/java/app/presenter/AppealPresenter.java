/*
 * Submits an appeal form in two stages: it first turns the view's photo paths into remote URLs,
 * then sends the form fields with command 10403. uploadImages runs uploadImage for each path
 * through a BatchTask, which collects the resulting URLs and reports once when the batch ends.
 * submitAppeal then writes those URLs into a JSON array and adds it to the request only when the
 * array is not empty. Every callback checks isViewAttached before it touches the view. The loading
 * indicator shown at the start is hidden here only on failure.
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.data.entity.ImageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

import callback.ResponseCallback;
import http.HttpMethod;
import image.ImageEncoder;
import mvp.MvpPresenter;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;
import task.BatchTask;

public class AppealPresenter extends MvpPresenter<AppealPresenter.AppealView> {
    public interface AppealView {
        void showLoading();

        void hideLoading();

        void showSuccess(String message);

        boolean isReady();

        String getAppId();

        String getAltId();

        String getRoleName();

        String getGoodsTitle();

        String getServerName();

        String getGoodsPrice();

        String getSecretInfo();

        String getReason();

        String getRemark();

        List<String> getPhotoPaths();
    }

    public AppealPresenter(AppealView view) {
        super(view);
    }

    /**
     * Requires both a non-null view and view.isReady(). Every asynchronous callback in this class
     * calls it first, so a response that arrives late changes nothing in the view.
     */
    private boolean isViewAttached() {
        return view != null && view.isReady();
    }

    // local images are uploaded first, remote ones are passed through unchanged
    private void uploadImage(String item, final ResponseCallback<String> callback) {
        // A null or empty path fails this item at once, without any request.
        if (TextUtils.isEmpty(item)) {
            callback.onFailure("图片不能为null");
            return;
        }
        // Any string that starts with http, including https, counts as already uploaded and is
        // returned as its own URL, so one list may mix remote URLs with local files.
        if (item.startsWith("http")) {
            callback.onSuccess(item, null);
            return;
        }
        // The local file is encoded by ImageEncoder and sent as the POST body of command 10014,
        // with the command number in the parameters.
        String image64 = ImageEncoder.encode(item);
        LinkedHashMap<String, Object> params = new ParamsBuilder().put("cmd", 10014).build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .setBaseUrl(baseUrl)
                .setMethod(HttpMethod.POST)
                .setParams(params)
                .setBody(image64)
                .addCallback(10014, new ResponseCallback<ImageInfo>() {
                    @Override
                    public void onSuccess(ImageInfo data, String message) {
                        if (isViewAttached()) {
                            // Only the big image URL from the response is kept. A missing response
                            // or an empty URL becomes a failure for this item.
                            if (data != null && !TextUtils.isEmpty(data.getBigImageUrl())) {
                                callback.onSuccess(data.getBigImageUrl(), null);
                            } else {
                                callback.onFailure("上传图片异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (isViewAttached()) {
                            callback.onFailure(message);
                        }
                    }
                })
                .build());
    }

    /**
     * Wraps the per-image uploads in a BatchTask. prepare sets the input, an empty output list and
     * the pending count; processItem starts one upload per position; finish reports either the
     * collected URLs or the failure message.
     */
    private void uploadImages(List<String> items, final ResponseCallback<List<String>> callback) {
        new BatchTask<List<String>, List<String>>() {
            @Override
            protected void prepare() {
                input = items;
                output = new ArrayList<>();
                // A null path list counts as zero items instead of being dereferenced.
                pending = input != null ? input.size() : 0;
            }

            @Override
            protected void finish(boolean success, List<String> output, String message) {
                if (success) {
                    callback.onSuccess(output, null);
                } else {
                    callback.onFailure(message);
                }
            }

            @Override
            protected void processItem(ItemCallback notify, int position, List<String> input, List<String> output) {
                uploadImage(input.get(position), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Each URL is appended when its upload completes, so the output follows
                        // completion order. That matches the input order only if the batch handles
                        // items one at a time.
                        output.add(data);
                        notify.onSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        notify.onFailure(message);
                    }
                });
            }
        }.execute();
    }

    /**
     * captcha is sent as smscode. If the view is not ready, the method returns at once without
     * showing anything.
     */
    public void submitAppeal(final String captcha) {
        if (!isViewAttached()) {
            return;
        }
        view.showLoading();
        uploadImages(view.getPhotoPaths(), new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list, String message) {
                if (isViewAttached()) {
                    String photosJson = null;
                    // A null or empty result leaves photosJson null, so the putIf below leaves
                    // photolist out entirely. For example, two uploaded URLs become a JSON array
                    // string with two elements.
                    if (list != null && list.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (String photoUrl : list) {
                            jsonArray.put(photoUrl);
                        }
                        photosJson = jsonArray.toString();
                    }
                    // secretinfo, photolist and remark are added only when they are non-empty. The
                    // other fields are put unconditionally, even if the view returns null or empty
                    // values.
                    LinkedHashMap<String, Object> params = new ParamsBuilder()
                            .put("cmd", 10403)
                            .put("toappid", view.getAppId())
                            .put("altid", view.getAltId())
                            .put("rolename", view.getRoleName())
                            .put("goodstitle", view.getGoodsTitle())
                            .put("servername", view.getServerName())
                            .put("goodsprice", view.getGoodsPrice())
                            .putIf(!TextUtils.isEmpty(view.getSecretInfo()), "secretinfo", view.getSecretInfo())
                            .putIf(!TextUtils.isEmpty(photosJson), "photolist", photosJson)
                            .put("smscode", captcha)
                            .put("reason", view.getReason())
                            .putIf(!TextUtils.isEmpty(view.getRemark()), "remark", view.getRemark())
                            .build();
                    HttpClient.getInstance().execute(new RequestBuilder()
                            .setBaseUrl(baseUrl)
                            .setParams(params)
                            .addCallback(10403, new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String data, String message) {
                                    if (isViewAttached()) {
                                        // hideLoading is not called on success, so showSuccess is
                                        // the only view call made.
                                        view.showSuccess(message);
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    if (isViewAttached()) {
                                        showMessage(message);
                                        view.hideLoading();
                                    }
                                }
                            })
                            .build());
                }
            }

            @Override
            public void onFailure(String message) {
                // An upload failure ends the appeal before command 10403 is sent.
                if (isViewAttached()) {
                    showMessage(message);
                    view.hideLoading();
                }
            }
        });
    }
}
