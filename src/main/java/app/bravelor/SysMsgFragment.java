/*
 * System message list with a header card that summarises the latest service message.
 * showSysMsgState fills the card and its red dot; tapping the card hides the dot, records the
 * message time as read through AccountManager and opens the service message screen. Each
 * first-page load or refresh saves the time of the list's first message as the latest time.
 * Tapping a list item follows its jump info, with the message content attached.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.data.entity.MessageInfo;
import com.norvatro.android.data.entity.SysMsgStateInfo;

import app.ui.helper.AccountManager;
import app.ui.helper.Navigator;
import app.presenter.SysMsgList;
import app.adapter.SysMsgAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：系统消息
 */
public class SysMsgFragment extends BaseListFragment<SysMsgList, MessageInfo>
        implements SysMsgList.SysMsgListView {
    private ImageView redDotView;
    private TextView timeView;
    private TextView msgView;
    /**
     * Last state passed to showSysMsgState, kept so that the header tap can record its time; null
     * if none has arrived.
     */
    private SysMsgStateInfo sysMsgState;

    /**
     * The dot is hidden at once rather than waiting for the presenter to send a new state.
     */
    private void onHeaderClick(View v) {
        redDotView.setVisibility(View.GONE);
        if (sysMsgState != null) {
            AccountManager.getInstance().setServiceMsgReadTime(sysMsgState.getTime());
        }
        openServiceMessages();
    }

    public static SysMsgFragment newInstance() {
        return new SysMsgFragment();
    }

    @Override
    public void showSysMsgState(SysMsgStateInfo result) {
        this.sysMsgState = result;
        if (result != null) {
            msgView.setText(result.getTitle());
            // getTime is in seconds, and multiplying by 1000L gives the milliseconds that Date
            // expects, in long arithmetic; for example, 1,500 seconds becomes 1,500,000 ms. The
            // pattern yields month.day hour:minute in the default locale and time zone.
            timeView.setText(new SimpleDateFormat("MM.dd HH:mm")
                    .format(new Date(result.getTime() * 1000L)));
            // State 1 shows the red dot; any other value hides it.
            redDotView.setVisibility(result.getState() == 1 ? View.VISIBLE : View.GONE);
        } else {
            msgView.setText("暂无收到服务消息");
            timeView.setText("");
        }
    }

    @Override
    public void onListLoaded(CommonListInfo<MessageInfo> sysMessageList, boolean isEnd) {
        super.onListLoaded(sysMessageList, isEnd);
        // Only page 1 updates the latest time, so later pages don't replace it with an entry
        // further down.
        if (adapter.getPageInfo().getPage() == 1) {
            saveLatestMessageTime(sysMessageList.getList());
        }
    }

    /**
     * 更新最新的消息时间
     */
    @Override
    public void onRefreshLoaded(CommonListInfo<MessageInfo> result, boolean isEnd) {
        super.onRefreshLoaded(result, isEnd);
        saveLatestMessageTime(result.getList());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setBackgroundResource(R.color.common_transparent);
    }

    @Override
    public View getHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_message,
                null);
        redDotView = headerView.findViewById(R.id.iv_red_dot);
        timeView = headerView.findViewById(R.id.tv_time);
        msgView = headerView.findViewById(R.id.tv_msg);
        // The whole header view is the click target.
        headerView.setOnClickListener(this::onHeaderClick);
        return headerView;
    }

    @Override
    public String getLoadingText() {
        return "暂无消息哦！";
    }

    @Override
    protected SysMsgAdapter createAdapter() {
        return new SysMsgAdapter();
    }

    @Override
    public SysMsgList createPresenter() {
        return new SysMsgList(this);
    }

    /**
     * handleJump and openServiceMessages are protected, so a subclass can change where list items
     * and the header lead.
     */
    protected void handleJump(JumpInfo jumpInfo) {
        Navigator.jump(jumpInfo);
    }

    protected void openServiceMessages() {
        Navigator.toServiceMessages();
    }

    @Override
    public void onItemClick(int position, MessageInfo item) {
        // The message content is copied onto the jump info before navigating, so the target
        // receives the text along with the jump.
        JumpInfo jumpInfo = item.getActObj();
        jumpInfo.setContent(item.getContent());
        handleJump(jumpInfo);
    }

    /**
     * Only the first message of the list is used; an empty or null list leaves the stored time as
     * it is.
     */
    protected void saveLatestMessageTime(List<MessageInfo> datas) {
        if (datas != null && datas.size() > 0) {
            MessageInfo info = datas.get(0);
            AccountManager.getInstance().setLatestMsgTime(info.getTime());
        }
    }
}
