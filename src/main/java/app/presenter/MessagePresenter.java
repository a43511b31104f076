/*
 * Lists messages through BaseListPresenter with command 501, sent to the user-center URL. The
 * static opType is added as "optype" to each list request.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.MessageInfo;

import java.util.LinkedHashMap;

import config.AgreementUrls;

/**
 * 描述: 消息Presenter，负责拉取不同类型消息的展示数据
 */

public class MessagePresenter extends BaseListPresenter<MessagePresenter.MessageView, MessageInfo> {
    /**
     * Static, so its value is shared by every instance. It is read at each request, so setting it
     * before a load selects the message type that is sent.
     */
    public static int opType = 1;

    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> baseParams) {
        baseParams.put("optype", opType);
        return baseParams;
    }

    @Override
    protected int getCmd() {
        return 501;
    }

    @Override
    protected String getApiPath() {
        return AgreementUrls.getUserCenterUrl();
    }

    public interface MessageView extends BaseListPresenter.ListView<MessageInfo> {
    }
}
