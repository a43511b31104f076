/*
 * Fetches the data for a home screen and pushes each part to a HomeView. loadApps and
 * loadEntrances each send one command. loadAll bundles five or six parameter sets into one request
 * and registers one callback per command number, so each part of the reply reaches its own show
 * method, and a failed part shows null. loadAll's loading state comes from a request-level
 * listener: start shows loading, success hides it and failure shows an error. Login and logout
 * broadcasts are forwarded to the view on the main thread.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.BannerInfo;
import com.norvatro.android.data.entity.ClassInfo;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.EntranceInfo;
import com.norvatro.android.data.entity.MessageInfo;
import com.norvatro.android.data.entity.ModuleAppListInfo;
import account.UserSession;
import mvp.BasePresenter;
import request.RequestBuilder;
import callback.ListCallback;
import callback.ObjectCallback;
import listener.RequestStateListener;
import http.HttpClient;
import http.ParamsBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeDataPresenter extends BasePresenter<HomeDataPresenter.HomeView> {
    public HomeDataPresenter(HomeView view) {
        super(view);
    }

    /**
     * Requests command 10502 alone. The reply is read as a CommonListInfo and only its list is
     * passed on, so a null reply and a failure both end in showApps(null).
     */
    public void loadApps() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10502)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(10502, new ObjectCallback<CommonListInfo<AppInfo>>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showApps(null);
                    }

                    @Override
                    public void onSuccess(CommonListInfo<AppInfo> info, String msg) {
                        view.showApps(info != null ? info.getList() : null);
                    }
                })
                .build());
    }

    /**
     * Requests command 10016 alone and passes the list, or null on failure, to showEntrances, the
     * same view method that loadAll's 10016 callback uses.
     */
    public void loadEntrances() {
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10016)
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .callback(10016, new ListCallback<EntranceInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showEntrances(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<EntranceInfo> list, String msg) {
                        view.showEntrances(list);
                    }
                })
                .build());
    }

    public void loadAll() {
        // Sent as the type of the 10003 set, so the classes requested here always use type 1.
        int modulePosition = 1;
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10001)
                .build();
        // All parameter sets go into one RequestBuilder and one execute call. Each set is marked
        // by its cmd value, and the callbacks below are keyed by the same values.
        RequestBuilder builder = new RequestBuilder()
                .tag(tag)
                .addParams(params)
                .addParams(new ParamsBuilder()
                        .put("cmd", 10002)
                        .build())
                .addParams(new ParamsBuilder()
                        .put("cmd", 10003)
                        .put("type", modulePosition)
                        .build())
                .addParams(new ParamsBuilder()
                        .put("cmd", 10016)
                        .build())
                .addParams(new ParamsBuilder()
                        .put("cmd", 10017)
                        .build())
                // the app list is only requested for a logged-in user
                .addParamsIf(UserSession.isLogin(), new ParamsBuilder()
                        .put("cmd", 10502)
                        .build());
        // One callback per command: 10001 banners, 10002 module apps, 10003 classes, 10016
        // entrances, 10017 messages, 10502 apps. Each onFailure shows null for its own section
        // only and leaves the others alone.
        builder.callback(10001, new ListCallback<BannerInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showBanners(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<BannerInfo> list, String msg) {
                        view.showBanners(list);
                    }
                })
                .callback(10002, new ListCallback<ModuleAppListInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showModuleApps(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<ModuleAppListInfo> list, String msg) {
                        view.showModuleApps(list);
                    }
                })
                .callback(10003, new ListCallback<ClassInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showClasses(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<ClassInfo> list, String msg) {
                        view.showClasses(list);
                    }
                })
                .callback(10016, new ListCallback<EntranceInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showEntrances(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<EntranceInfo> list, String msg) {
                        view.showEntrances(list);
                    }
                })
                .callback(10017, new ListCallback<MessageInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showMessages(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<MessageInfo> list, String msg) {
                        view.showMessages(list);
                    }
                })
                .callback(10502, new ObjectCallback<CommonListInfo<AppInfo>>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showApps(null);
                    }

                    @Override
                    public void onSuccess(CommonListInfo<AppInfo> info, String msg) {
                        // This callback is registered whether or not the 10502 set was added
                        // above. The logged-out case is covered by onRequestFinish.
                        view.showApps(info != null ? info.getList() : null);
                    }
                })
                .listener(new RequestStateListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onRequestFinish() {
                        // For a user who is logged out, no 10502 set is added, so the apps section
                        // is cleared here when the whole request ends. Login is checked again at
                        // finish time. For example, a user logged out when loadAll starts but
                        // logged in by the finish gets no showApps(null) from this listener.
                        if (!UserSession.isLogin()) {
                            view.showApps(null);
                        }
                    }

                    @Override
                    public void onRequestSuccess() {
                        // hideLoading is called only on success. On failure showError is called
                        // instead of hideLoading.
                        view.hideLoading();
                    }

                    @Override
                    public void onRequestFail() {
                        view.showError();
                    }
                });
        HttpClient.getInstance().execute(builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The view is checked before the work is posted. The runnable then reads the action and
        // calls onLoginSuccess or onLogout on the main thread.
        if (view != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "com.norvatro.android.LOGIN_SUCCESS")) {
                        view.onLoginSuccess();
                    } else if (TextUtils.equals(action, "com.norvatro.android.LOGOUT_SUCCESS")) {
                        view.onLogout();
                    }

                }
            });
        }
    }

    @Override
    public void addActions(ArrayList<String> list) {
        super.addActions(list);
        list.add("com.norvatro.android.LOGIN_SUCCESS");
        list.add("com.norvatro.android.LOGOUT_SUCCESS");
    }

    /**
     * The list methods may receive null for a failed part. showApps also gets null when the reply
     * holds no object or the user is logged out.
     */
    public interface HomeView {
        void showLoading();

        void hideLoading();

        void showError();

        void showBanners(ArrayList<BannerInfo> list);

        void showModuleApps(ArrayList<ModuleAppListInfo> list);

        void showClasses(ArrayList<ClassInfo> list);

        void showEntrances(ArrayList<EntranceInfo> list);

        void showMessages(ArrayList<MessageInfo> list);

        void showApps(List<AppInfo> list);

        void onLoginSuccess();

        void onLogout();
    }
}
