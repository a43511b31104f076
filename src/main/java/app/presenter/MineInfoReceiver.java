/*
 * Keeps a mine-info view in step with account broadcasts. Login and logout tell the view that user
 * info changed and reload mine info after 500 ms. A user-info change only tells the view, and
 * GET_MINE_INFO or GAME_DETAIL_FAVOR reloads at once. requestMineInfo sends command 10501. It
 * saves the returned user into the session when that user carries a non-empty token and passes the
 * result, or null on failure, to the view. When the request finishes it updates MessageCenter and
 * broadcasts MINE_INFO_CHANGED. MessageCenter is also updated when the presenter detaches.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.ui.helper.MessageCenter;
import com.norvatro.android.data.entity.MineInfo;
import account.UserSession;
import mvp.BasePresenter;
import request.RequestBuilder;
import callback.ObjectCallback;
import listener.RequestCallback;
import util.BroadcastUtils;
import http.HttpClient;
import http.ParamsBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MineInfoReceiver extends BasePresenter<MineInfoReceiver.MineInfoListener> {

    public MineInfoReceiver(MineInfoListener view) {
        super(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.norvatro.android.LOGOUT_SUCCESS", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
            // reload mine info shortly after the login state changed
            new Handler().postDelayed(new Runnable() {
                // The no-argument Handler is bound to the looper of the thread running onReceive,
                // so the delayed reload runs on that thread.
                @Override
                public void run() {
                    requestMineInfo();
                }
            }, 500);
        } else if (TextUtils.equals("com.norvatro.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
        } else if (TextUtils.equals("com.norvatro.android.GET_MINE_INFO", intent.getAction())
                || TextUtils.equals("com.norvatro.android.GAME_DETAIL_FAVOR", intent.getAction())) {
            // A favor change on a game detail triggers the same reload but does not call
            // onUserInfoChanged.
            requestMineInfo();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // MessageCenter is updated here as well as when each request finishes, so detaching
        // refreshes it even if no request ran.
        MessageCenter.getInstance().update();
    }

    @Override
    public void addActions(ArrayList<String> list) {
        super.addActions(list);
        // Each of the five actions listed here matches a branch in onReceive.
        list.add("com.norvatro.android.LOGIN_SUCCESS");
        list.add("com.norvatro.android.LOGOUT_SUCCESS");
        list.add("com.norvatro.android.ACTION_USERINFO_CHANGED");
        list.add("com.norvatro.android.GET_MINE_INFO");
        list.add("com.norvatro.android.GAME_DETAIL_FAVOR");
    }

    public void requestMineInfo() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10501)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(10501, new ObjectCallback<MineInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showMineInfo(null);
                    }

                    @Override
                    public void onSuccess(MineInfo info, String msg) {
                        // Only a user with a non-empty token replaces the session user. For
                        // example, a reply whose user has an empty token leaves the current
                        // session as it is, but the view still gets the whole reply.
                        if (info != null && info.getUserInfo() != null
                                && !TextUtils.isEmpty(info.getUserInfo().getToken())) {
                            UserSession.saveUserInfo(info.getUserInfo());
                        }
                        view.showMineInfo(info);
                    }
                })
                .listener(new RequestCallback() {
                    @Override
                    public void onRequestFinish() {
                        // This runs in the finish listener, after the callbacks above. Other
                        // components learn of the new data through the MINE_INFO_CHANGED
                        // broadcast.
                        MessageCenter.getInstance().update();
                        Intent intent = new Intent("com.norvatro.android.MINE_INFO_CHANGED");
                        BroadcastUtils.send(intent);
                    }
                }).build());
    }

    public interface MineInfoListener {
        void showMineInfo(MineInfo info);

        void onUserInfoChanged();
    }
}
