/*
 * Loads a FAQ list through the inherited list presenter with command 806. Its requests go to
 * AgreementUrls.getApiUrl() through getApiPath, and each request map gets the shared opType under
 * "optype".
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.FaqInfo;
import config.AgreementUrls;

import java.util.LinkedHashMap;

public class FaqPresenter extends BaseListPresenter<FaqPresenter.FaqView, FaqInfo> {
    /**
     * Static, so one value is shared by every FaqPresenter. A change made anywhere is seen by the
     * next request map that any instance builds.
     */
    public static int opType = 1;

    public FaqPresenter(FaqView view) {
        super(view);
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("optype", opType);
        return params;
    }

    @Override
    protected int getCmd() {
        return 806;
    }

    @Override
    protected String getApiPath() {
        return AgreementUrls.getApiUrl();
    }

    public interface FaqView extends BaseListPresenter.ListView<FaqInfo> {
    }
}
