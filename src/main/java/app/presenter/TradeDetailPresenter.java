/*
 * Loads one goods item (cmd 10402) for a trade detail view, and relays MINE_INFO_CHANGED
 * broadcasts as refreshMineInfo. Every view call except showLoading is guarded by hasView, which
 * needs the view to be present and attached. That check runs before sending and again when the
 * reply arrives.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.data.entity.GoodsInfo;

import java.util.ArrayList;

import callback.ResultCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import mvp.BasePresenter;
import request.RequestBuilder;

public class TradeDetailPresenter extends BasePresenter<TradeDetailPresenter.TradeDetailView> {
    public interface TradeDetailView {
        void refreshMineInfo();

        void showGoodsDetail(GoodsInfo goods);

        void showLoading();

        void onGoodsLoadFailed();

        /**
         * Together with the null check, this decides whether any result reaches the view.
         */
        boolean isAttached();
    }

    public TradeDetailPresenter(TradeDetailView l) {
        super(l);
    }

    /**
     * A view counts only if it is present and attached.
     */
    private boolean hasView() {
        return view != null && view.isAttached();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals("com.norvatro.android.MINE_INFO_CHANGED", intent.getAction())) {
            if (hasView()) {
                // A detached view misses the change, and nothing is queued for later.
                view.refreshMineInfo();
            }
        }
    }

    /**
     * id is sent as the request's id. Nothing is returned; the outcome comes back through
     * showGoodsDetail or onGoodsLoadFailed.
     */
    public void loadGoodsDetail(int id) {
        // No request is sent while the view is detached.
        if (hasView()) {
            RequestBuilder builder = new RequestBuilder()
                    .setTag(tag)
                    .setParams(new ParamsBuilder().put("cmd", 10402).put("id", id).build())
                    .setStartListener(new RequestStartListener() {
                        @Override
                        public void onRequestStart() {
                            // Not guarded by hasView, unlike the result callbacks.
                            view.showLoading();
                        }
                    });
            builder.setCallback(10402, new ResultCallback<GoodsInfo>() {
                @Override
                public void onFailure(String errorMsg) {
                    // Checked again because the view can detach while the request is in flight.
                    if (hasView()) {
                        view.onGoodsLoadFailed();
                    }
                }
                @Override
                public void onSuccess(GoodsInfo data, String extra) {
                    // Same check on success, for the same reason.
                    if (hasView()) {
                        // data is passed on as received, without a null check.
                        view.showGoodsDetail(data);
                    }
                }
            });
            HttpClient.getInstance().enqueue(builder.build());
        }
    }

    @Override
    protected void addActions(ArrayList<String> filters) {
        // Keeps the base filters before adding this one.
        super.addActions(filters);
        // Without this entry, onReceive never receives MINE_INFO_CHANGED.
        filters.add("com.norvatro.android.MINE_INFO_CHANGED");
    }
}
