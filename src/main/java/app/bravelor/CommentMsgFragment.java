/*
 * Lists comment messages and remembers the id at the head of the list so it can be stored as seen.
 * Each first-page load or refresh keeps the first item's id in lastCommentId. When the page
 * becomes visible, that id is written through AccountManager and cleared, and an OPEN_COMMENT_MSG
 * event is posted.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommentMsgInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import app.ui.helper.AccountManager;
import event.EventHelper;
import app.presenter.CommentMsgPresenter;
import app.adapter.CommentMsgAdapter;

import java.util.List;

/**
 * 功能描述：评论消息
 */
public class CommentMsgFragment extends BaseListFragment<CommentMsgPresenter, CommentMsgInfo>
        implements CommentMsgPresenter.CommentMsgView {
    /**
     * Id waiting to be saved as the last seen comment message; null means nothing new is pending
     * since the page was last shown.
     */
    private String lastCommentId;

    public static CommentMsgFragment newInstance() {
        return new CommentMsgFragment();
    }

    /**
     * An empty or null list leaves the previously pending id untouched.
     */
    private void saveLastCommentId(List<CommentMsgInfo> datas) {
        if (datas != null && datas.size() > 0) {
            lastCommentId = String.valueOf(datas.get(0).getId());
        }
    }

    @Override
    public void onListLoaded(CommonListInfo<CommentMsgInfo> result, boolean isEnd) {
        super.onListLoaded(result, isEnd);
        // Only the first page holds the head of the list; without this check, later pages added by
        // paging would replace the id with an item further down.
        if (adapter.getPageInfo().getPage() == 1) {
            saveLastCommentId(result.getList());
        }
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<CommentMsgInfo> result, boolean isEnd) {
        super.onRefreshLoaded(result, isEnd);
        saveLastCommentId(result.getList());
    }

    /**
     * 页面可见时保存最新评论消息 id，并发送 OPEN_COMMENT_MSG 事件
     */
    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // The id is cleared after saving, so later visibility changes don't write it again
            // until a new load supplies one.
            if (lastCommentId != null) {
                AccountManager.getInstance().setLastCommentMsgId(lastCommentId);
                lastCommentId = null;
            }
            // The event is posted every time the page is shown, even when no new id was pending.
            EventHelper.post("OPEN_COMMENT_MSG");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent background lets the host screen show through behind the list.
        refreshLayout.setBackgroundResource(R.color.common_transparent);
    }

    @Override
    public String getLoadingText() {
        return "暂无消息哦！";
    }

    @Override
    protected CommentMsgAdapter createAdapter() {
        return new CommentMsgAdapter();
    }

    @Override
    public CommentMsgPresenter createPresenter() {
        return new CommentMsgPresenter(this);
    }
}
