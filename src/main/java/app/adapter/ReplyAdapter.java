/*
 * Binds the replies under a comment as one text line each, and gives the last row a different
 * background.
 */
package app.adapter;

import android.text.TextUtils;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.UserInfo;

import app.binding.ReplyHolder;

public class ReplyAdapter extends app.base.BaseRecyclerAdapter<CommentInfo, ReplyHolder> {

    @Override
    public void onBindItem(ReplyHolder holder, CommentInfo data, int position) {
        if (data == null) {
            return;
        }

        // The last row is at getItemCount() - 1, so with one reply, row 0 is both the first and
        // the last row.
        holder.getRoot().setBackgroundResource(position == getItemCount() - 1
                ? R.drawable.app_layer_item_reply_left_right_bottom    //只有最下角是圆角
                : R.drawable.app_layer_item_reply_left_right);   //默认没有圆角的样式

        // Displays the user name
        UserInfo userInfo = data.getUserInfo();
        if (userInfo == null) {
            return;
        }

        String nickname = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName();
        // Joins the name and the content with a full-width colon, and an empty nickname falls back
        // to the user name.
        holder.contentView.setText(nickname + "：" + data.getContent());
    }

}
