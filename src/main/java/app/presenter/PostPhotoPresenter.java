/*
 * Posts an image-and-link entry for an app in two stages. submit() first runs the chosen photos
 * through a sequential task that turns each local path into a server image URL. It then sends one
 * request with the app id, the optional link and the URLs as a JSON array. Results arrive
 * asynchronously, so isViewActive() guards the view calls that follow. A failure in either stage
 * shows a toast and hides the loading state.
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
import mvp.BasePresenter;
import http.HttpMethod;
import request.RequestBuilder;
import task.SequentialTask;
import upload.UploadFiles;

public class PostPhotoPresenter extends BasePresenter<PostPhotoPresenter.PostPhotoView> {

    public PostPhotoPresenter(PostPhotoView view) {
        super(view);
    }

    public interface PostPhotoView {
        boolean isValid();

        String getAppId();

        String getLink();

        List<String> getPhotoPaths();

        void showLoading();

        void hideLoading();

        void onSubmitSuccess(String msg);
    }

    /**
     * True only while a view exists and reports itself valid; the callbacks in submit() and
     * uploadImage() check it before touching the view.
     */
    private boolean isViewActive() {
        return view != null && view.isValid();
    }

    // 提交图文贴
    public void submit() {
        // Nothing is shown or uploaded when the view is missing or invalid.
        if (!isViewActive()) {
            return;
        }

        view.showLoading();
        uploadImages(view.getPhotoPaths(), new RequestCallback<List<String>>() {
            @Override
            public void onFailure(String err) {
                if (isViewActive()) {
                    showToast(err);
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(List<String> urls, String tips) {
                if (!isViewActive()) {
                    return;
                }

                // Stays null when no URLs came back, so photolist is then left out of the request.
                // Example: two uploads give ["u1","u2"].
                String photoList = null;
                if (urls != null && urls.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (String url : urls) {
                        jsonArray.put(url);
                    }
                    photoList = jsonArray.toString();
                }


                // 提交到服务器
                HttpClient.getInstance().enqueue(new RequestBuilder()
                        .owner(context)
                        .params(new ParamsBuilder()
                                .put("cmd", 10019)
                                .put("toappid", view.getAppId())
                                .putIf(!TextUtils.isEmpty(view.getLink()), "url", view.getLink())
                                .putIf(!TextUtils.isEmpty(photoList), "photolist", photoList)
                                .build())
                        .callback(10019, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String err) {
                                if (isViewActive()) {
                                    showToast(err);
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onSuccess(String result, String tips) {
                                // The view receives the server's tips text, not the result data.
                                if (isViewActive()) {
                                    view.onSubmitSuccess(tips);
                                }
                            }
                        })
                        .build());
            }
        });
    }

    // 上传选择的图片
    private void uploadImages(final List<String> items, final RequestCallback<List<String>> callback) {
        // onPrepare() sets the input paths, an empty output list, and a total equal to the path
        // count, or 0 for a null list. processItem() uploads the item at its index and then either
        // appends the URL and advances or fails the run. onComplete() forwards the outcome to the
        // callback.
        new SequentialTask<List<String>, List<String>>() {
            @Override
            protected void onPrepare() {
                input = items;
                output = new ArrayList<>();
                total = input != null ? input.size() : 0;
            }

            @Override
            protected void onComplete(boolean success, List<String> data, String msg) {
                if (success) {
                    // Tips are passed as null; submit() uses only the URL list.
                    callback.onSuccess(data, null);
                } else {
                    callback.onFailure(msg);
                }
            }

            @Override
            protected void processItem(final Step step, int index, List<String> items, final List<String> results) {
                // 上传图片
                uploadImage(items.get(index), new RequestCallback<String>() {
                    @Override
                    public void onFailure(String err) {
                        step.fail(err);
                    }

                    @Override
                    public void onSuccess(String data, String msg) {
                        // The URL is added before step.next(), so the next step or the completion
                        // sees it.
                        results.add(data);
                        step.next();
                    }
                });
            }
        }.start();
    }

    private void uploadImage(String path, final RequestCallback<String> callback) {
        // An empty or null path fails at once with a message, which through processItem() fails
        // the whole sequence.
        if (TextUtils.isEmpty(path)) {
            callback.onFailure("图片不能为null");
            return;
        }

        // Paths starting with http count as already uploaded and are returned unchanged, with no
        // request.
        if (path.startsWith("http")) {
            // 链接
            callback.onSuccess(path, null);
            return;
        }

        // Local files are sent by POST with the file attached; the large-image URL in the reply
        // becomes the result.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .owner(context)
                .method(HttpMethod.POST)
                .params(new ParamsBuilder()
                        .put("cmd", 10014)
                        .build())
                .files(UploadFiles.of(path))
                .callback(10014, new RequestCallback<ImageInfo>() {
                    @Override
                    public void onFailure(String err) {
                        if (isViewActive()) {
                            callback.onFailure(err);
                        }
                    }

                    @Override
                    public void onSuccess(ImageInfo data, String msg) {
                        if (isViewActive()) {
                            // A reply without a large-image URL counts as a failed upload.
                            if (data != null && !TextUtils.isEmpty(data.getBigImageUrl())) {
                                callback.onSuccess(data.getBigImageUrl(), null);
                            } else {
                                callback.onFailure("上传图片异常");
                            }
                        }
                    }
                })
                .build());
    }
}
