/*
 * Drives a welfare application form through five requests, each tagged with the presenter's tag
 * and enqueued on HttpClient. They load roles (10605), single dates (10606) and multi dates
 * (10607), check a match, and submit the application; the last two share command 10602 and differ
 * in parameters. Every failure shows the error message as a toast. Role loading and applying also
 * call onApplyFailed, and those two show loading when they start. The callback type decides how
 * results are parsed.
 */
package app.presenter;

import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.RoleInfo;
import com.norvatro.android.data.entity.WelfareApplyDateMultiInfo;
import com.norvatro.android.data.entity.WelfareApplyDateSingleInfo;
import com.norvatro.android.data.entity.WelfareApplyMatchInfo;

import java.util.ArrayList;
import java.util.List;

import callback.ListCallback;
import callback.ResultCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BaseRequestPresenter;
import request.RequestBuilder;

public class WelfareApplyRequest extends BaseRequestPresenter<WelfareApplyRequest.WelfareApplyView> {
    public interface WelfareApplyView {
        void showRoles(List<RoleInfo> data);

        void showMultiDates(List<WelfareApplyDateMultiInfo> data);

        void showSingleDates(List<WelfareApplyDateSingleInfo> data);

        void showMatchInfo(WelfareApplyMatchInfo data);

        void showLoading();

        void onApplyFailed();

        void onApplySuccess();
    }

    public WelfareApplyRequest(WelfareApplyView l) {
        super(l);
    }

    /**
     * Sends the form fields under server keys, so serverName goes out as "servername" and roleName
     * as "rolename". Here recharge_type is sent under "remark", while loadMultiDates and
     * checkFanliMatch send it as "recharge_type".
     */
    public void applyWelfare(final String configId, final String serverName,
                             final String role, final String roleName,
                             final String date, final String recharge_type) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder()
                        .put("cmd", 10602)
                        .put("configid", configId)
                        .put("servername", serverName)
                        .put("role", role)
                        .put("rolename", roleName)
                        .put("date", date)
                        .put("remark", recharge_type).build())
                .setStartListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                });
        builder.setCallback(10602, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {
                WelfareApplyRequest.this.showToast(errorMsg);
                view.onApplyFailed();
            }
            @Override
            public void onSuccess(String data, String extra) {
                // Neither data nor extra is used; success is signalled without any payload.
                view.onApplySuccess();
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    public void loadApplyDates(final String configId) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder().put("cmd", 10606).put("configid", configId).build());
        builder.setCallback(10606, new ResultCallback<CommonListInfo<WelfareApplyDateSingleInfo>>() {
            @Override
            public void onFailure(String errorMsg) {
                WelfareApplyRequest.this.showToast(errorMsg);
            }

            @Override
            public void onSuccess(CommonListInfo<WelfareApplyDateSingleInfo> data, String extra) {
                // A null result is skipped. Otherwise only the inner list from getList reaches the
                // view, without the paging fields.
                if (data != null) {
                    view.showSingleDates(data.getList());
                }
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    /**
     * Has no start listener, unlike applyWelfare and loadRoles, so the view gets no showLoading
     * for this load.
     */
    public void loadMultiDates(final String configId, final String recharge_type) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder()
                        .put("cmd", 10607)
                        .put("configid", configId)
                        .put("recharge_type", recharge_type).build());
        // ListCallback delivers an ArrayList directly, so there is no CommonListInfo to unwrap.
        builder.setCallback(10607, new ListCallback<WelfareApplyDateMultiInfo>() {
            @Override
            public void onFailure(String errorMsg) {
                WelfareApplyRequest.this.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<WelfareApplyDateMultiInfo> data, String extra) {
                if (data != null) {
                    view.showMultiDates(data);
                }
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    /**
     * Uses the same command 10602 as applyWelfare, but adds "checkFanli" set to "1" and sends no
     * server or role fields. The reply is parsed as a WelfareApplyMatchInfo instead of a string.
     */
    public void checkFanliMatch(final String configId, final String recharge_type, final String date) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder()
                        .put("cmd", 10602)
                        .put("configid", configId)
                        .put("recharge_type", recharge_type)
                        .put("date", date)
                        .put("checkFanli","1").build());
        builder.setCallback(10602, new ResultCallback<WelfareApplyMatchInfo>() {
            @Override
            public void onFailure(String errorMsg) {
                WelfareApplyRequest.this.showToast(errorMsg);
            }

            @Override
            public void onSuccess(WelfareApplyMatchInfo data, String extra) {
                view.showMatchInfo(data);
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }

    public void loadRoles(final String appId) {
        RequestBuilder builder = new RequestBuilder()
                .setTag(tag)
                .setParams(new ParamsBuilder().put("cmd", 10605).put("toappid", appId).build())
                .setStartListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                });
        builder.setCallback(10605, new ResultCallback<CommonListInfo<RoleInfo>>() {
            @Override
            public void onFailure(String errorMsg) {
                // A failure to load roles also calls onApplyFailed, so the view handles it the
                // same way as a failed application.
                WelfareApplyRequest.this.showToast(errorMsg);
                view.onApplyFailed();
            }

            @Override
            public void onSuccess(CommonListInfo<RoleInfo> data, String extra) {
                if (data != null) {
                    view.showRoles(data.getList());
                }
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }
}
