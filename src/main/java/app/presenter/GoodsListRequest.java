/*
 * List presenter for command 10405 that sends the view's "toappid". It patches thin responses: a
 * missing or non-object "data" field is replaced by an empty object, and a null list info by an
 * empty CommonListInfo.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.GoodsInfo;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListRequest extends
        BaseListPresenter<GoodsListRequest.GoodsListView, GoodsInfo> {
    public interface GoodsListView extends ListView<GoodsInfo> {
        String getToAppId();
    }

    public GoodsListRequest(GoodsListView l) {
        super(l);
    }

    @Override
    protected int getCmd() {
        return 10405;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("toappid", view.getToAppId());
        return params;
    }

    @Override
    protected CommonListInfo<GoodsInfo> processListInfo(CommonListInfo<GoodsInfo> info) {
        // A null info is swapped for a new empty CommonListInfo, so the caller of processListInfo
        // never receives null from here.
        if (info == null) {
            info = new CommonListInfo<>();
        }
        return info;
    }

    @Override
    protected void onCallbackEvent(int cmd, JSONObject jb) {
        // optJSONObject returns null both when "data" is absent and when it holds a non-object
        // value such as a string. In both cases an empty object is put under "data", replacing any
        // non-object value.
        JSONObject data = jb.optJSONObject("data");
        if (data == null) {
            try {
                jb.put("data", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
