/*
 * Validates and submits user feedback, uploading any attached images first. submitFeedback stores
 * contact and content in fields and checks both. It then either posts at once or uploads the
 * view's image paths one by one. The collected URLs become a JSON array kept in imageUrl.
 * postFeedback then sends command 10011 built from those three fields. Upload and post results
 * reach the view as loading, success or failure calls, and toasts.
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.data.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BasePresenter;
import http.HttpMethod;
import request.RequestBuilder;
import task.SequentialTask;
import upload.UploadBodyFactory;

/**
 * 描述: 意见反馈Presenter，负责图片上传、反馈数据效验及上传，以及感知上传结果
 */
public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.FeedbackView> {
    /**
     * submitFeedback writes these before validating them. postFeedback, which takes no arguments,
     * reads them.
     */
    private String contact;
    private String content;
    /**
     * JSON array text of the uploaded image URLs. For example, two URLs "u1" and "u2" become
     * ["u1","u2"]. It is assigned only after an upload batch returns at least one URL, and reset
     * by a submission without images.
     */
    private String imageUrl;

    /**
     * Guards the upload callbacks and the batch callbacks so they do nothing once the view is gone
     * or reports itself inactive.
     */
    private boolean isViewAttached() {
        return view != null && view.isViewActive();
    }

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * The imageurl key is added only when imageUrl is non-empty, so a submission without images
     * omits it. The start listener shows loading again; when no images were uploaded, this is the
     * first loading call.
     */
    private void postFeedback() {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10011)
                                .put("contact", this.contact)
                                .put("content", this.content)
                                .putIf(!TextUtils.isEmpty(this.imageUrl), "imageurl", this.imageUrl).build())
                        .setStartListener(new RequestStartListener() {
                            @Override
                            public void onRequestStart() {
                                view.showLoading();
                            }
                        })
                        .setCallback(10011, new RequestCallback<String>() {

                            @Override
                            public void onFailure(String message) {
                                view.onSubmitFailed();
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                view.onSubmitSuccess();
                            }
                        }).build());
    }

    /**
     * Turns one path into an uploaded image URL and answers through callback in every case except
     * one: when the view is gone after the network call, no answer is sent.
     */
    private void uploadImage(String imageUrl, final RequestCallback<String> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onFailure("图片不能为null");
            return;
        }

        // A path that already starts with "http" counts as uploaded. It is returned unchanged, and
        // no request is made.
        if (imageUrl.startsWith("http")) {
            callback.onSuccess(imageUrl, null);
            return;
        }
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setMethod(HttpMethod.POST)
                        .setParams(new ParamsBuilder().put("cmd", 10014).build())
                        .setBody(UploadBodyFactory.createImageBody(imageUrl))
                        .setCallback(10014, new RequestCallback<ImageInfo>() {
                            @Override
                            public void onFailure(String message) {
                                // When the view is detached, neither callback fires, so the
                                // waiting step in uploadImages neither advances nor fails.
                                if (isViewAttached()) {
                                    callback.onFailure(message);
                                }
                            }

                            @Override
                            public void onSuccess(ImageInfo data, String message) {
                                if (isViewAttached()) {
                                    // A success reply without a big image URL is turned into a
                                    // failure, so the caller never receives an empty URL.
                                    if (data == null || TextUtils.isEmpty(data.getBigImageUrl())) {
                                        callback.onFailure("上传图片异常");
                                    } else {
                                        callback.onSuccess(data.getBigImageUrl(), null);
                                    }
                                }
                            }
                        })
                        .build());
    }

    /**
     * Uploads the paths in order through SequentialTask. onPrepare sets the input, an empty result
     * list and the step count; a null list gives 0 steps. Each step appends its URL and then calls
     * step.next(), so results keep the order of the paths. A failure goes to step.fail with its
     * message. onComplete passes either the list or that message to callback.
     */
    private void uploadImages(final List<String> paths, final RequestCallback<List<String>> callback) {
        new SequentialTask<List<String>, List<String>>() {

            @Override
            protected void onPrepare() {
                input = paths;
                results = new ArrayList<>();
                total = input != null ? input.size() : 0;
            }

            @Override
            protected void onStep(final Step step, int position, final List<String> paths, final List<String> results) {
                uploadImage(paths.get(position), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        results.add(data);
                        step.next();
                    }

                    @Override
                    public void onFailure(String message) {
                        step.fail(message);
                    }
                });
            }

            @Override
            protected void onComplete(boolean isSuccess, List<String> results, String message) {
                if (isSuccess) {
                    callback.onSuccess(results, null);
                } else {
                    callback.onFailure(message);
                }
            }
        }.start();
    }

    /**
     * Both fields are stored before the checks, so even a rejected call overwrites the values from
     * an earlier call.
     */
    public void submitFeedback(String contact, String content) {
        this.contact = contact;
        this.content = content;
        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式");
            return;
        }

        if (TextUtils.isEmpty(this.content)) {
            showToast("请输入反馈内容");
            return;
        }

        List<String> imagePaths = view.getImagePaths();

        // With no images, imageUrl is cleared so that a URL array from an earlier submission is
        // not sent again.
        if (imagePaths == null || imagePaths.isEmpty()) {
            imageUrl = null;
            postFeedback();
        } else {
            // Loading is shown here because the image uploads run before postFeedback's own start
            // listener.
            view.showLoading();
            uploadImages(imagePaths, new RequestCallback<List<String>>() {
                @Override
                public void onFailure(String message) {
                    if (!isViewAttached()) return;
                    showToast(message);
                    view.onSubmitFailed();
                }

                @Override
                public void onSuccess(List<String> urls, String message) {
                    if (!isViewAttached()) return;

                    // A null or empty URL list leaves imageUrl unchanged, and the feedback is
                    // still posted.
                    if (urls != null && urls.size() > 0) {
                        JSONArray imageArray = new JSONArray();
                        for (String url : urls) {
                            imageArray.put(url);
                        }

                        imageUrl = imageArray.toString();
                    }

                    postFeedback();
                }
            });
        }

    }

    public interface FeedbackView {
        boolean isViewActive();

        void showLoading();

        List<String> getImagePaths();

        void onSubmitSuccess();

        void onSubmitFailed();
    }
}
