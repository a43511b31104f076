/*
 * Validates and submits a rebate application for one record with command 10602. submitRebateRecord
 * stores the date and record in fields, rejects a blank server or role name with a message, and
 * only then sends the request. The request listener shows loading; success calls onApplySuccess,
 * and failure hides loading and shows the server message.
 */
package app.presenter;

import android.text.TextUtils;

import com.norvatro.android.data.entity.RebateRecordInfo;

import java.util.LinkedHashMap;

import callback.ResponseCallback;
import listener.RequestStartListener;
import mvp.HandlerPresenter;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;

public class RebateRecordPresenter extends HandlerPresenter<RebateRecordPresenter.RebateRecordView> {
    public interface RebateRecordView {
        void hideLoading();

        void showLoading();

        void onApplySuccess();
    }

    private int date;
    private RebateRecordInfo rebateRecord;

    public RebateRecordPresenter(RebateRecordView view) {
        super(view);
    }

    public void submitRebateRecord(int date, RebateRecordInfo record) {
        this.date = date;
        this.rebateRecord = record;
        // The fields are assigned before this check, so a null record still replaces the stored
        // values and then returns without a message.
        if (record == null) {
            return;
        }
        // Spaces are removed only for the emptiness check, so a name of only spaces such as "  "
        // is rejected, but a valid name is sent with its spaces kept.
        if (TextUtils.isEmpty(record.getServerName()) || TextUtils.isEmpty(rebateRecord.getServerName().replace(" ", ""))) {
            showMessage("请输入游戏区服");
            return;
        }
        if (TextUtils.isEmpty(rebateRecord.getRoleName()) || TextUtils.isEmpty(rebateRecord.getRoleName().replace(" ", ""))) {
            showMessage("请输入角色名");
            return;
        }
        LinkedHashMap<String, Object> params = new ParamsBuilder()
                .put("cmd", 10602)
                .put("toappid", rebateRecord.getAppId())
                .put("servername", rebateRecord.getServerName())
                .put("rolename", rebateRecord.getRoleName())
                .put("role", rebateRecord.getRole())
                .put("date", this.date)
                .put("remark", rebateRecord.getRemark())
                .build();
        HttpClient.getInstance().execute(new RequestBuilder()
                .setBaseUrl(baseUrl)
                .setParams(params)
                .setRequestListener(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }
                })
                .addCallback(10602, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Loading is not hidden on success; onApplySuccess is the only view call.
                        view.onApplySuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        showMessage(message);
                    }
                })
                .build());
    }
}
