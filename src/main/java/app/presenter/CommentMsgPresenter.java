/*
 * Lists comment messages entirely through the inherited list presenter; the only thing supplied
 * here is the request command from getCmd(), with no extra parameters.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommentMsgInfo;

/**
 * 消息-点评Presenter
 */
public class CommentMsgPresenter extends BaseListPresenter<CommentMsgPresenter.CommentMsgView, CommentMsgInfo> {
    public CommentMsgPresenter(CommentMsgView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10506;
    }

    /**
     * 点评消息
     */
    public interface CommentMsgView extends BaseListPresenter.ListView<CommentMsgInfo> {

    }
}
