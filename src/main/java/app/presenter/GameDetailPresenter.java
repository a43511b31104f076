/*
 * Loads one game's detail with command 10101 and handles two actions on it: reservation (10102)
 * and favorite (10106). Results go to the view through its show and on callbacks. A favorite
 * change also sends the GAME_DETAIL_FAVOR broadcast. onReceive turns the broadcasts registered in
 * addActions into three kinds of view refresh: login state, app install or download state, and a
 * reservation change that carries an app id and a state.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.GameDetailInfo;

import java.util.ArrayList;

import callback.RequestCallback;
import util.AppUtils;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BasePresenter;
import request.RequestBuilder;
import util.BroadcastUtils;
import util.ToastUtils;

/**
 * 描述: 游戏详情页Presenter
 */

public class GameDetailPresenter extends BasePresenter<GameDetailPresenter.GameDetailView> {

    public GameDetailPresenter(GameDetailView view) {
        super(view);
    }

    /**
     * Starts an asynchronous load. showLoading is called from the start listener, and only while
     * the view is alive.
     */
    public void loadGameDetail(String appId) {
        // An empty appId stops here with a toast and no request, so the view gets neither a
        // loading call nor an error call.
        if (TextUtils.isEmpty(appId)) {
            showToast("数据异常");
            return;
        }

        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10101)
                                .put("toappid", appId)
                                .build())
                        .setCallback(10101, new RequestCallback<GameDetailInfo>() {
                            @Override
                            public void onFailure(String message) {
                                view.showLoadError();
                            }

                            @Override
                            public void onSuccess(GameDetailInfo data, String message) {
                                // A reply without data counts as a load error, just like a failed
                                // request.
                                if (!AppUtils.isViewAlive(view)) return;
                                if (data != null) {
                                    view.showGameDetail(data);
                                } else {
                                    view.showLoadError();
                                }
                            }
                        })
                        .setStartListener(new RequestStartListener() {
                            @Override
                            public void onRequestStart() {
                                if (!AppUtils.isViewAlive(view)) return;
                                view.showLoading();
                            }
                        })
                        .build());
    }

    /**
     * The request type comes from the view's current state: getOrderState() of 0 sends type 1, and
     * any other value sends type 2. The view is told to refresh only on success; a failure shows
     * the server message as a toast.
     */
    public void toggleOrder(String appId) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10102)
                                .put("toappid", appId)
                                .put("type", view.getOrderState() == 0 ? 1 : 2)
                                .build())
                        .setCallback(10102, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String message) {
                                ToastUtils.show(message);
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                view.onOrderToggled();
                            }
                        })
                        .build());
    }

    /**
     * type is passed to the server unchanged. After success, the view is updated first and then
     * GAME_DETAIL_FAVOR is broadcast.
     */
    public void setFavor(final int type, String appId) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10106)
                                .put("toappid", appId)
                                .put("type", type)
                                .build())
                        .setCallback(10106, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String message) {
                                ToastUtils.show(message);
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                view.onFavorUpdated();
                                BroadcastUtils.send(new Intent("com.norvatro.android.GAME_DETAIL_FAVOR"));
                            }
                        })
                        .build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null view ends handling before the intent is read.
        if (view == null) return;
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.norvatro.android.LOGOUT_SUCCESS")
                || TextUtils.equals(action, "com.norvatro.android.LOGIN_SUCCESS")) {
            view.onLoginStateChanged();
        } else if (TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_INSTALL")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REMOVE")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REPLACE")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.INSTALL_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.DOWNLOAD_SERVICE_BIND")
                ) {
            // Install, removal, replace, install-state, download-state and download-service-bind
            // broadcasts all lead to the same single onAppStateChanged call.
            view.onAppStateChanged();
        } else if (TextUtils.equals(action, "com.norvatro.android.APP_ORDER_OR_CANCEL")) {
            // The reservation broadcast carries the app id and warmUpState. warmUpState falls back
            // to 0 when the extra is missing.
            view.onWarmUpStateChanged(intent.getStringExtra("appId"), intent.getIntExtra("warmUpState", 0));
        }
    }

    /**
     * Each of the nine actions added here is one that onReceive tests. An action tested there but
     * missing here is not registered by this presenter.
     */
    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
        actions.add("com.norvatro.android.APP_INSTALL");
        actions.add("com.norvatro.android.APP_REMOVE");
        actions.add("com.norvatro.android.APP_REPLACE");
        actions.add("com.norvatro.android.INSTALL_STATE_CHANGED");
        actions.add("com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actions.add("com.norvatro.android.DOWNLOAD_SERVICE_BIND");
        actions.add("com.norvatro.android.APP_ORDER_OR_CANCEL");
    }

    /**
     * Callbacks the presenter drives. getOrderState is the one method the presenter reads, and it
     * uses it to pick the toggle type.
     */
    public interface GameDetailView {
        void showGameDetail(GameDetailInfo info);

        void showLoadError();

        void showLoading();

        void onAppStateChanged();

        void onLoginStateChanged();

        void onOrderToggled();

        /**
         * 获取预约状态
         */
        int getOrderState();

        void onFavorUpdated();

        void onWarmUpStateChanged(String appId, int warmUpState);
    }
}
