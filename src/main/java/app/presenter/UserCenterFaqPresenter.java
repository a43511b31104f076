/*
 * Loads FAQ entries with cmd 806 from the user-center URL, adding the shared static opType as
 * optype to each request.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.FaqInfo;

import java.util.LinkedHashMap;

import config.AgreementUrls;

/**
 * 描述: 常见问题Presenter
 */

public class UserCenterFaqPresenter extends BaseListPresenter<UserCenterFaqPresenter.FaqView, FaqInfo> {
    /**
     * Static, so every instance reads the same value when params are built. Set it before loading;
     * it defaults to 0.
     */
    public static int opType;

    public UserCenterFaqPresenter(FaqView view) {
        super(view);
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> baseParams) {
        // Example: with opType set to 2 before loading, every instance sends optype 2.
        baseParams.put("optype", opType);
        return baseParams;
    }

    @Override
    protected int getCmd() {
        return 806;
    }

    /**
     * List requests use the user-center URL.
     */
    @Override
    protected String getApiPath() {
        return AgreementUrls.getUserCenterUrl();
    }

    public interface FaqView extends BaseListPresenter.ListView<FaqInfo> {
    }
}
