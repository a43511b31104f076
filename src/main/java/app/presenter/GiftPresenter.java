/*
 * Claims one gift by id with cmd 10302. On success, the toast shows the server message, the view
 * gets the gift id with its code, and a GET_MINE_INFO broadcast goes out. On failure only the
 * toast appears.
 */
package app.presenter;

import android.content.Intent;

import callback.RequestCallback;
import http.HttpClient;
import http.ParamsBuilder;
import mvp.BasePresenter;
import request.RequestBuilder;
import util.BroadcastUtils;

/**
 * Claims a game gift (cmd 10302); the reply's data is the gift code.
 */
public class GiftPresenter extends BasePresenter<GiftPresenter.GiftView> {
    public interface GiftView {
        void onGiftReceived(String giftId, String giftCode);
    }

    public GiftPresenter(GiftView view) {
        super(view);
    }

    /**
     * giftId is handed back to the view unchanged, so the view can tell which gift the code
     * belongs to.
     */
    public void receiveGift(final String giftId) {
        HttpClient.getInstance()
                .execute(new RequestBuilder()
                        .setTag(tag)
                        .setParams(new ParamsBuilder()
                                .put("cmd", 10302)
                                .put("id", giftId)
                                .build())
                        .setCallback(10302, new RequestCallback<String>() {
                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(String code, String message) {
                                showToast(message);
                                // view is called without a null check, so it must still be set
                                // when the reply arrives.
                                view.onGiftReceived(giftId, code);
                                // The Mine page's gift count follows.
                                BroadcastUtils.send(new Intent("com.norvatro.android.GET_MINE_INFO"));
                            }
                        })
                        .build());
    }
}
