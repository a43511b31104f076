/*
 * A list presenter for comment replies. BaseListPresenter handles paging and loading; this class
 * only supplies command 10205 and the list view type.
 */
package app.presenter;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommentInfo;

/**
 * 描述: 评论详情Presenter
 */
public class CommentReplyPresenter extends BaseListPresenter<CommentReplyPresenter.CommentReplyView, CommentInfo> {
    public CommentReplyPresenter(CommentReplyView view) {
        super(view);
    }

    @Override
    protected int getCmd() {
        return 10205;
    }

    public interface CommentReplyView extends BaseListPresenter.ListView<CommentInfo> {

    }
}
