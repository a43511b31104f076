/*
 * Binds system messages to rows with a formatted time, HTML content, an optional title with a
 * divider and an optional action button. Taps on the detail child view pass the item's jump info
 * to Navigator.openJump.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.data.entity.MessageInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.MessageHolder;

import app.ui.helper.Navigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageAdapter extends BaseRecyclerAdapter<MessageInfo, MessageHolder> {

    /**
     * Formats as month.day hour:minute in the device locale. All rows share this SimpleDateFormat
     * instance, which is not thread-safe, so it must only be used from one thread.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

    public MessageAdapter() {
        addChildClickListener(R.id.tv_detail, MessageAdapter::onDetailClick);
    }

    private static void onDetailClick(View view, int position, MessageInfo item) {
        if (item != null) {
            Navigator.openJump(item.getActObj());
        }
    }

    @Override
    public void bindItem(MessageHolder holder, MessageInfo item, int position) {
        if (item != null) {
            // getTime is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
            // without int overflow, so 1700000000 becomes 1700000000000.
            holder.timeView.setText(dateFormat.format(new Date(item.getTime() * 1000L)));

            // Empty content clears the previous text of a recycled row.
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.contentView.setText(Html.fromHtml(item.getContent()));
            } else {
                holder.contentView.setText("");
            }
            // Title and divider appear and disappear together.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.titleView.setText(item.getTitle());
                holder.titleView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
            JumpInfo jumpInfo = item.getActObj();
            // The action area shows only when jump info exists and has a positive type; otherwise
            // both the layout and the button are hidden.
            if (jumpInfo != null && jumpInfo.getType() > 0) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.buttonView.setVisibility(View.VISIBLE);
                // The jump info is kept on the button as its tag.
                holder.buttonView.setTag(jumpInfo);
                // Button text is parsed as HTML and falls back to a fixed label when empty.
                holder.buttonView.setText(!TextUtils.isEmpty(item.getButtonTxt()) ?
                        Html.fromHtml(item.getButtonTxt()) : "点击查看");
            } else {
                holder.actionLayout.setVisibility(View.GONE);
                holder.buttonView.setVisibility(View.GONE);
            }
        }
    }
}
