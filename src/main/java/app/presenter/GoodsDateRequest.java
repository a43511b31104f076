/*
 * Fetches the buy and sell goods lists with one command 10404 request. The start listener tells
 * the view that a request has begun. Then either onFailure or the response listener ends it. The
 * response's "data" string is parsed into a map, and the lists are shown only when both keys are
 * present; otherwise the view gets onListFailed.
 */
package app.presenter;

import com.norvatro.android.data.entity.GoodsInfoAndDate;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import callback.SimpleCallback;
import http.HttpClient;
import http.ParamsBuilder;
import listener.RequestStartListener;
import listener.ResponseListener;
import mvp.BaseRequestPresenter;
import request.RequestBuilder;

public class GoodsDateRequest extends BaseRequestPresenter<GoodsDateRequest.GoodsDateView> {
    public interface  GoodsDateView {
        void showGoodsDateLists(ArrayList<GoodsInfoAndDate> buylist, ArrayList<GoodsInfoAndDate> selllist);
        void onListFailed();
        void onRequestStart();
    }

    public GoodsDateRequest(GoodsDateView l) {
        super(l);
    }

    public void loadGoodsDateLists() {
        RequestBuilder builder = new RequestBuilder().setTag(tag).setParams(new ParamsBuilder().put("cmd", 10404).build());
        builder.setCallback(10404, new SimpleCallback() {
            @Override
            public void onFailure(String errorMsg) {
                view.onListFailed();
            }
        }).setStartListener(new RequestStartListener() {
            @Override
            public void onRequestStart() {
                view.onRequestStart();
            }
        }).setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(int cmd, JSONObject data) {
                // Responses for any other command number are ignored.
                if (cmd == 10404) {
                    String dataStr = data.optString("data");
                    Map<String, ArrayList<GoodsInfoAndDate>> map = GoodsInfoAndDate.parseFromJson(dataStr);
                    // Both "selllist" and "buylist" keys must exist; if only one is present, this
                    // counts as a failure and reaches onListFailed, just like a request error.
                    if (map.containsKey("selllist") && map.containsKey("buylist")) {
                        ArrayList<GoodsInfoAndDate> buy = map.get("buylist");
                        ArrayList<GoodsInfoAndDate> sell = map.get("selllist");
                        // Passes the buy list first and the sell list second, matching the
                        // parameter order of showGoodsDateLists.
                        view.showGoodsDateLists(buy, sell);
                    }
                    else
                        view.onListFailed();
                }
            }
        });
        HttpClient.getInstance().enqueue(builder.build());
    }
}
