/*
 * Fills one system-message row with its title, a send time formatted from seconds, and content
 * rendered from HTML. BaseRecyclerAdapter inflates the row from the MessageItemBinding type
 * argument and calls bindItem for each position.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.norvatro.android.data.entity.MessageInfo;

import app.binding.MessageItemBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.BaseRecyclerAdapter;

public class SysMsgAdapter extends BaseRecyclerAdapter<MessageInfo, MessageItemBinding> {

    /**
     * There is one formatter per adapter, reused on every bind. The pattern gives month, day, hour
     * and minute in the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

    @Override
    public void bindItem(MessageItemBinding binding, MessageInfo item, int position) {
        // A null item returns before touching any view, so the row keeps whatever it showed last.
        if (item == null) {
            return;
        }
        binding.titleText.setText(item.getTitle());
        // the time is given in seconds
        binding.timeText.setText(dateFormat.format(new Date(item.getTime() * 1000L)));
        boolean isContentEmpty = TextUtils.isEmpty(item.getContent());
        // Null or empty content clears the text instead of parsing, so a recycled row never keeps
        // earlier content.
        binding.contentText.setText(isContentEmpty ? null : Html.fromHtml(item.getContent()));
    }
}
