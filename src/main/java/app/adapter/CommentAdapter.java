/*
 * Shows comments with an avatar, name, self tag, top tag, time, folded HTML content, images and a
 * praise count, and handles taps on each row's praise and reply areas. A praise tap sends a
 * network request. On success the comment is found again by its id through getItemKey, then
 * updated in place, redrawn and announced by broadcast. A reply tap opens the reply screen with
 * the source id given at construction. Both actions need a logged-in user and otherwise send the
 * user to login.
 */
package app.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.framework.base.BaseApplication;


import account.UserSession;
import recycler.BaseItemAdapter;
import app.binding.CommentHolder;
import app.callback.HttpCallback;
import app.constant.CommentTypes;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;
import app.ui.helper.Navigator;
import util.BroadcastUtils;
import util.ToastUtils;

public class CommentAdapter extends app.base.BaseRecyclerAdapter<CommentInfo, CommentHolder> implements BaseItemAdapter.ItemClickListener<CommentInfo> {
    // 默认显示模式（带背景色）
    public static int MODE_DEFAULT = 1;
    // 显示模式（无背景色）
    public static int MODE_PLAIN = 2;
    // 显示模式
    private int mode;
    // 回复时传递的来源ID
    private final String sourceId;

    /**
     * Mode is compared only with MODE_PLAIN: any other value gives rows a background. The source
     * id is passed unchanged to the reply screen, and taps on both child areas are routed to
     * onItemClick.
     */
    public CommentAdapter(int mode, String sourceId) {
        this.mode = mode;
        this.sourceId = sourceId;
        // 点击了赞
        addChildClickListener(R.id.ll_praise, this);
        // 点击了回复
        addChildClickListener(R.id.ll_reply, this);
    }

    @Override
    public String getItemKey(CommentInfo model) {
        // Comment ids serve as item keys, and onPraiseSuccess relies on this to find the praised
        // comment through findItemByKey.
        return model.getCommentId();
    }

    @Override
    public void onBindItem(CommentHolder holder, CommentInfo data, int position) {
        if (data == null) {
            return;
        }

        // 设置背景色
        if (mode != MODE_PLAIN) {
            // Row 0 uses a different background drawable from the other rows, and in MODE_PLAIN
            // the background is left untouched.
            holder.getRoot().setBackgroundResource(position == 0 ? R.drawable.app_bg_white_bottom_r6 : R.drawable.app_bg_white_r6);
        }

        // The row's data is read again from the adapter by position, and that copy is used for the
        // rest of the bind instead of the data argument.
        CommentInfo info = getDataAt(position);
        if (info == null) {
            return;
        }

        // 显示用户名
        UserInfo userInfo = info.getUserInfo();
        if (userInfo != null) {
            holder.headView.setOval(true);
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext())
                    .asBitmap()
                    .load(userInfo.getUserHeadUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default)
                    .centerInside()
                    .into(holder.headView);

            // 显示用户名
            String nickname = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName();
            holder.nameView.setText(nickname);

            // The self tag shows only when a user is logged in and the commenter's id equals the
            // session user id.
            if (!TextUtils.isEmpty(UserSession.getUserId()) && UserSession.getUserId().equals(userInfo.getUserId())) {
                holder.selfTagView.setVisibility(View.VISIBLE);
            } else {
                holder.selfTagView.setVisibility(View.GONE);
            }
        } else {
            // Without user info the row's earlier avatar, name and self tag are cleared.
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).clear(holder.headView);
            holder.headView.setImageResource(R.drawable.app_ic_head_default);
            holder.nameView.setText("");
            holder.selfTagView.setVisibility(View.GONE);
        }

        // 显示评论置顶标签
        if (info.getIsGreat() == 1) {
            holder.greatView.setVisibility(View.VISIBLE);
        } else {
            holder.greatView.setVisibility(View.GONE);
        }

        // 显示时间
        holder.timeView.setText(info.getCreateTime());

        // 显示内容
        if (!TextUtils.isEmpty(info.getContent())) {
            // Content is rendered as HTML with folding when not empty; else the text is cleared.
            holder.contentView.initFold(10, holder.contentMoreView, null);
            holder.contentView.setText(Html.fromHtml(info.getContent()));
        } else {
            holder.contentView.setText("");
        }

        // 显示图片
        if (info.getImageList() != null && info.getImageList().size() > 0) {
            holder.ninePhotoView.setVisibility(View.VISIBLE);
            holder.ninePhotoView.setImagesData(info.getImageList());
        } else {
            holder.ninePhotoView.setVisibility(View.GONE);
        }

        // 赞的图标
        holder.praiseIconView.setImageResource(info.getIsPraise() == 1 ? R.drawable.app_ic_praise_pressed : R.drawable.app_ic_praise);
        // A praised comment (isPraise 1) gets the pressed icon and the w4 color, and any other
        // value gets the plain icon and w3.
        holder.praiseNumView.setTextColor(holder.praiseNumView.getContext().getResources().getColor(info.getIsPraise() == 1 ? R.color.common_w4 : R.color.common_w3));
        // The count is wrapped in full-width parentheses, so 5 becomes （5）.
        holder.praiseNumView.setText("（" + info.getPraiseNum() + "）");
    }

    @Override
    public void onItemClick(View view, int position, CommentInfo item) {
        if (item == null) {
            return;
        }

        // Dispatches on the id of the tapped child view, which is one of the two registered in the
        // constructor.
        switch (view.getId()) {
            // 点击赞
            case R.id.ll_praise: {
                if (!UserSession.isLogin()) {
                    ToastUtils.show("请先登录");
                    Navigator.toLogin();
                    return;
                }

                // Only an unpraised comment (isPraise 0) sends a request, and any other value
                // shows a toast instead.
                if (item.getIsPraise() == 0) {
                    praiseComment(item.getCommentId());
                } else {
                    ToastUtils.show("你已赞过该评论啦");
                }
                break;
            }

            // 点击回复
            case R.id.ll_reply: {
                if (!UserSession.isLogin()) {
                    Navigator.toLogin();
                    ToastUtils.show("请先登录");
                    return;
                }

                // The reply target is "回复 " plus the nickname, or the user name when the nickname
                // is empty; a comment without user info gets "回复 " alone.
                UserInfo info = item.getUserInfo();
                String toName = "回复 " + (info == null ? "" : TextUtils.isEmpty(info.getNickName()) ? info.getUserName() : info.getNickName());
                // Opens the reply screen for this comment with the adapter's source id, the reply
                // type and the target label built above.
                Navigator.openReply(sourceId, CommentTypes.REPLY, item.getCommentId(), toName);
                break;
            }

        }
    }

    // 对评论点赞
    private void praiseComment(String commentId) {
        // Sends the praise request with the comment id, or with an empty string when the id is
        // null. A failure shows the server's message, and a success updates the local copy.
        HttpClient.getInstance().enqueue(new RequestBuilder()
                        .setParams(new ParamsBuilder().put("cmd", 10204).put("id", commentId == null ? "" : commentId).build())
                .setCallback(10204, new HttpCallback<String>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(String data, String notice) {
                        onPraiseSuccess(commentId);
                    }
                }).build());
    }

    // 点赞成功
    private void onPraiseSuccess(String commentId) {
        // The comment is looked up again by id after the asynchronous response rather than held
        // from the tap.
        CommentInfo info = findItemByKey(commentId);
        if (info != null) {
            // 点赞数量+1
            info.setIsPraise(1);
            // The local copy is marked praised and its count goes up by one, so 5 becomes 6,
            // without reloading from the server.
            info.setPraiseNum(info.getPraiseNum() + 1);
            notifyDataSetChanged();

            // 通知评论点赞成功
            Intent intent = new Intent("com.norvatro.android.PRAISE_COMMENT_SUCCESS");
            // The updated comment travels in the broadcast as the commentInfo extra.
            intent.putExtra("commentInfo", info);
            BroadcastUtils.send(intent);
        }

        // Sent after every successful praise, even when the comment is no longer in the list.
        BroadcastUtils.send(new Intent("com.norvatro.android.GET_MINE_INFO"));
    }

}
