/*
 * Loads the pay record list through the inherited list presenter. It gives command 207 through
 * getCmd and sends the request to AgreementUrls.getApiUrl() through getApiPath.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.PayRecordInfo;
import config.AgreementUrls;

public class PayRecordPresenter extends BaseListPresenter<PayRecordPresenter.PayRecordView, PayRecordInfo> {
    public PayRecordPresenter(PayRecordView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 207;
    }

    @Override
    protected String getApiPath() {
        return AgreementUrls.getApiUrl();
    }

    public interface PayRecordView extends BaseListPresenter.ListView<PayRecordInfo> {
    }
}
