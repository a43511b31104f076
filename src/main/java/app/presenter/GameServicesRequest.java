/*
 * List presenter for command 10109 whose request carries a "toappid" value taken from the view.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.GameDetailServicesInfo;

import java.util.LinkedHashMap;

public class GameServicesRequest extends
        BaseListPresenter<GameServicesRequest.GameServicesView, GameDetailServicesInfo> {
    public interface GameServicesView extends ListView<GameDetailServicesInfo> {
        String getToAppId();
    }

    public GameServicesRequest(GameServicesView l) {
        super(l);
    }

    @Override
    protected int getCmd() {
        return 10109;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        // Reads the id from the view each time parameters are built, so it reflects the view's
        // current value rather than one fixed at construction.
        params.put("toappid", view.getToAppId());
        return params;
    }
}
