/*
 * Submits a comment in one request, optionally as a reply and with photo URLs. The request
 * listener toggles a submitting flag around the request. The callback reports the outcome to the
 * view, and a failure also shows the error text as a toast.
 */
package app.presenter;

import java.util.List;

import org.json.JSONArray;

import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestListener;
import mvp.BroadcastPresenter;
import request.RequestBuilder;

public class CommentSubmitPresenter extends BroadcastPresenter<CommentSubmitPresenter.CommentSubmitView> {
    public interface CommentSubmitView {
        // 显示加载状态
        void showLoading();

        // 提交失败
        void onCommentFailed();

        // 提交成功
        void onCommentSuccess();
    }

    /**
     * Set when the request starts and cleared when it finishes; while it is true, submitComment()
     * returns without sending.
     */
    private boolean submitting = false; //正在提交，防止重复提交

    public CommentSubmitPresenter(CommentSubmitView view) {
        super(view);
    }

    /**
     * 提交评论
     *
     * @param appId
     * @param content
     * @param photoList
     * @param parentId
     */
    public void submitComment(String appId, String content, List<String> photoList, String parentId) {
        // A repeated call during an earlier request is dropped silently, with no callback to the
        // view.
        if (submitting) {
            return;
        }

        // Null app and parent ids are sent as empty strings. photolist is added only for a
        // non-empty list, serialized as a JSON array string such as ["a.jpg","b.jpg"].
        HttpClient.getInstance().enqueue(new RequestBuilder()
                .params(new ParamsBuilder()
                        .put("cmd", 10202)
                        .put("toappid", appId == null ? "" : appId)
                        .put("content", content)
                        .put("tocommentid", parentId == null ? "" : parentId)
                        .putIf(photoList != null && !photoList.isEmpty(), "photolist", new JSONArray(photoList).toString())
                        .build())
                .callback(10202, new RequestCallback<String>() {
                    @Override
                    public void onFailure(String err) {
                        showToast(err);
                        view.onCommentFailed();
                    }

                    @Override
                    public void onSuccess(String data, String tips) {
                        view.onCommentSuccess();
                    }
                })
                .listener(new RequestListener() {
                    @Override
                    public void onRequestStart() {
                        submitting = true;
                        view.showLoading();
                    }

                    @Override
                    public void onRequestFinish() {
                        // Cleared here rather than in onFailure() or onSuccess(), so neither
                        // callback has to reset it.
                        submitting = false;
                    }
                })
                .build());
    }


}
