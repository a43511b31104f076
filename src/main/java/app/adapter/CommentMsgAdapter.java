/*
 * Binds comment notifications: who acted, when, whether it was a praise or a reply, the reply and
 * original content as HTML, and the related game. A tap on the game icon opens the game's detail
 * page. A tap on the jump area opens the notification's jump target through Navigator.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentMsgInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.framework.base.BaseApplication;

import app.binding.CommentMsgHolder;
import app.ui.helper.Navigator;

/**
 * 我的消息 - 评论
 */
public class CommentMsgAdapter extends app.base.BaseRecyclerAdapter<CommentMsgInfo, CommentMsgHolder> {


    public CommentMsgAdapter() {
        super();
        // Registered once, the listener gets the tapped item and opens the detail page only when
        // that item has app info.
        addChildClickListener(R.id.iv_app_icon, (v, position, item) -> openAppDetail(v, position, item));
    }

    private static void openAppDetail(View v, int position, CommentMsgInfo item) {
        if (item != null && item.getAppInfo() != null) {
            Navigator.openAppDetail(item.getAppInfo().getAppId(), item.getAppInfo().getAppName());
        }
    }

    private static void openJumpInfo(CommentMsgInfo item, View view) {
        // Passes the item's jump info straight to Navigator, and the view argument is not read.
        Navigator.openJump(item.getJumpInfo());
    }

    @Override
    public void onBindItem(CommentMsgHolder holder, CommentMsgInfo data, int position) {
        if (data == null) {
            return;
        }

        // Displays the user name
        UserInfo userInfo = data.getUserInfo();
        if (userInfo != null) {
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext())
                    .asBitmap()
                    .load(userInfo.getUserHeadUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default)
                    .centerInside()
                    .into(holder.ivAvatar);

            // 显示用户名
            String nickname = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName();
            // The nickname is preferred, and an empty nickname falls back to the user name.
            holder.tvNickname.setText(nickname);
        }

        // 显示时间
        holder.tvTime.setText(data.getCreateTime());

        // 显示文本
        String type = data.getType() == 2 ? "点赞" : "回复";
        // Type 2 reads as a praise and every other type reads as a reply, so type 1 shows 回复了你的评论.
        holder.tvAction.setText(type + "了你的评论");
        // The reply line is hidden when the reply text is empty, but its text is still set. A null
        // reply or content (a praise has no reply) is shown as empty text.
        holder.tvReply.setVisibility(TextUtils.isEmpty(data.getReplycontent()) ? View.GONE : View.VISIBLE);
        holder.tvReply.setText("回复你：" + Html.fromHtml(TextUtils.isEmpty(data.getReplycontent()) ? "" : data.getReplycontent()));
        holder.tvContent.setText(Html.fromHtml(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent()));

        // 点击跳转
        holder.layoutJump.setOnClickListener((v) -> openJumpInfo(data, v));

        // 显示游戏信息
        if (data.getAppInfo() != null) {
            holder.tvAppName.setText(data.getAppInfo().getAppName());
            // The default icon shows both while loading and when the load fails.
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext())
                    .asBitmap()
                    .load(data.getAppInfo().getIcon())
                    .placeholder(R.drawable.app_img_default_icon)
                    .error(R.drawable.app_img_default_icon)
                    .centerInside()
                    .into(holder.ivAppIcon);
        }
    }
}
