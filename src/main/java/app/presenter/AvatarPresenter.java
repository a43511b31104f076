/*
 * Uploads a new avatar image as a POST body under command 116 and applies the returned URL. On
 * success, the URL is written into the cached session user if one exists, a confirmation toast is
 * shown, and the view receives the URL. On failure, only the server message is shown.
 */
package app.presenter;

import com.norvatro.android.data.entity.HeadUrlInfo;
import com.norvatro.android.data.entity.UserInfo;

import callback.RequestCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BasePresenter;
import http.HttpMethod;
import request.RequestBuilder;
import account.UserSession;
import upload.UploadBodyFactory;
import util.ToastUtils;

/**
 * 描述: 头像上传Presenter，负责与网络层交互
 */
public class AvatarPresenter extends BasePresenter<AvatarPresenter.AvatarView> {

    public AvatarPresenter(AvatarView view) {
        super(view);
    }

    /**
     * UploadBodyFactory turns imgPath into the request body. The command travels in the query
     * parameters, while the image travels in the body.
     */
    public void uploadAvatar(String imgPath) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setUrl(AgreementUrls.getUserCenterUrl())
                        .setMethod(HttpMethod.POST)
                        .setParams(new ParamsBuilder().put("cmd", 116).build())
                        .setBody(UploadBodyFactory.createAvatarBody(imgPath))
                        .setCallback(116, new RequestCallback<HeadUrlInfo>() {
                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(HeadUrlInfo data, String message) {
                                // The session user is updated before the view. Any screen that
                                // reads UserSession afterwards therefore sees the same URL the
                                // view receives. With no logged-in user, only the view is updated.
                                String url = data.getHeadurl();
                                UserInfo userInfo = UserSession.getUserInfo();
                                if (userInfo != null) userInfo.setUserHeadUrl(url);
                                ToastUtils.show("头像更新成功");
                                view.onAvatarUpdated(url);
                            }
                        })
                        .build());
    }

    public interface AvatarView {
        void onAvatarUpdated(String url);
    }
}
