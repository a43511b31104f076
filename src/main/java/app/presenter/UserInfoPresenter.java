/*
 * Updates the user's nickname with command 115 and spreads the change through a broadcast. On
 * success, the cached session user gets the new nickname, a toast confirms the change, and
 * ACTION_USERINFO_CHANGED is sent. The presenter also listens for that action, so its own view
 * learns of the change through onUserInfoChanged rather than through a direct call.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.UserInfo;

import java.util.ArrayList;

import callback.RequestCallback;
import config.AgreementUrls;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BasePresenter;
import request.RequestBuilder;
import account.UserSession;
import util.BroadcastUtils;
import util.ToastUtils;

/**
 * 描述: 个人信息Presenter，负责修改昵称并通知用户信息变化
 */

public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.UserInfoView> {
    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // This is the only action added in addActions here. The view therefore refreshes for
        // broadcasts from this class and from any other sender of the same action.
        if (TextUtils.equals("com.norvatro.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            view.onUserInfoChanged();
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.ACTION_USERINFO_CHANGED");
    }

    public void updateNickname(final String nickname) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setUrl(AgreementUrls.getUserCenterUrl())
                        .setParams(new ParamsBuilder()
                                .put("cmd", 115)
                                .put("nickname", nickname)
                                .build())
                        .setCallback(115, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String message) {
                                ToastUtils.show(message);
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                // nickname is final so the callback can write it into the session
                                // user. With no logged-in user, only the toast and the broadcast
                                // happen.
                                UserInfo userInfo = UserSession.getUserInfo();
                                if (userInfo != null) userInfo.setNickName(nickname);
                                ToastUtils.show("更新成功");
                                BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
                            }
                        })
                        .build());
    }

    public interface UserInfoView {
        void onUserInfoChanged();
    }
}
