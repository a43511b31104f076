/*
 * Lists rebate records through the base list presenter under cmd 10603, and pulls a tips string
 * for the view from the same reply.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.RebateRecordInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateHistoryPresenter extends BaseListPresenter<RebateHistoryPresenter.RebateRecordView, RebateRecordInfo> {
    public RebateHistoryPresenter(RebateRecordView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10603;
    }

    @Override
    protected void onCallbackEvent(int cmd, JSONObject response) {
        // Replies for other commands are ignored here.
        switch (cmd) {
            case 10603: {
                try {
                    // data holds JSON as a string, so it is parsed a second time. If data is
                    // missing, optString gives "", which the JSONObject constructor rejects, and
                    // then no tips are shown.
                    String data = response.optString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    view.showTips(jsonObject.optString("tips"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    public interface RebateRecordView extends BaseListPresenter.ListView<RebateRecordInfo> {
        void showTips(String tips);
    }
}
