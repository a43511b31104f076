/*
 * List presenter for command 10018 that uses pages of 20 items. It also reads an end time out of
 * the response and hands it to the view.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EndTimeRequest extends
        BaseListPresenter<EndTimeRequest.EndTimeView, AppInfo> {
    public interface EndTimeView extends ListView<AppInfo> {
        void onEndTimeReceived(long endTime);
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    public EndTimeRequest(EndTimeView l) {
        super(l);
    }

    @Override
    protected int getCmd() {
        return 10018;
    }

    @Override
    protected void onCallbackEvent(int cmd, JSONObject jb) {
        // Reacts only to the command this class returns from getCmd. The "data" field is a JSON
        // string that is parsed a second time to read "endtime"; optLong gives 0 when that key is
        // absent. Unparseable data is printed, and no end time is delivered.
        if (cmd == 10018) {
            try {
                String data = jb.optString("data");
                JSONObject o = new JSONObject(data);
                view.onEndTimeReceived(o.optLong("endtime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
