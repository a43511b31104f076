/*
 * Binds AppInfo rows into AppListHolder views, showing the icon, name, tags, category, a server
 * line, a discount, a download action view and an optional video player. Display flags are set
 * through the setters, several of which return the adapter for chaining. The flags are read again
 * on every bind, so a change shows only on rows bound after it. Each bind sets or clears the views
 * it touches because holders are reused between rows.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.ServerInfo;

import app.base.BaseRecyclerAdapter;
import app.binding.AppListHolder;
import util.ImageLoader;

public class AppListAdapter extends BaseRecyclerAdapter<AppInfo, AppListHolder> {
    /**
     * Display type: 0 gives icons a 14dp corner and any other value 10dp, and only 2 shows the
     * rank number.
     */
    private int showType = 0;
    private boolean showIndicator = true;
    /**
     * When true, row 0 gets the white name color unless that row has a video.
     */
    private boolean showHighlightFirst;
    private boolean showVideo = false;
    private boolean startAtFour = false;//为true时序号从4开始，否则从1开始
    private boolean showDivider = true;


    public AppListAdapter() {
        super();
    }

    public void setType(int type) {
        this.showType = type;
    }

    public AppListAdapter setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    @Override
    public void onBindItem(AppListHolder holder, AppInfo data, int position) {
        if (data == null) {
            return;
        }

        // 是否有视频，有则不高亮
        boolean hasVideo = !TextUtils.isEmpty(data.getVideoUrl()) && !TextUtils.isEmpty(data.getVideoThumbnail());

        // 是显示排名
        holder.tvIndex.setVisibility(View.GONE);
        // Ranks show only for type 2. Position 0 shows 4 when startAtFour is set, otherwise 1.
        if (showType == 2) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            // 排名起始值
            int base = startAtFour ? 4 : 1;
            // Position is zero-based, so with startAtFour the row at position 2 shows 6, and
            // otherwise it shows 3.
            holder.tvIndex.setText(String.valueOf(base + position));
        }


        // 设置图标
        int cornerDp = showType == 0 ? 14 : 10;
        ImageLoader.load(getContext(),data.getIcon(), holder.ivIcon,
                cornerDp);

        // 游戏名称
        holder.tvName.setText(data.getAppName());
        // 首项高亮时使用白色字体
        if (showHighlightFirst && position == 0 && !hasVideo) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_white));
        } else {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_w1));
        }

        // 显示标签
        holder.tagLayout.setTags(data.getTagList(),true);

        // 分类
        holder.tvClassName.setText(data.getClassName());

        // 设置开服时间和服务器名称
        holder.tvServer.setText("");
        // Both server fields are cleared first so a reused row does not keep the previous app's
        // server text.
        holder.tvServerTime.setText("");
        // A dynamic flag of 1 shows a fixed label and leaves the time empty. Otherwise the newest
        // server's name and time are shown when that server exists.
        if (data.getIsDynamic() == 1) {
            holder.tvServer.setText("动态开服");
        } else {
            ServerInfo serverInfo = data.getNewServer();
            if (serverInfo != null) {
                holder.tvServer.setText(serverInfo.getServerName());

                String timeStr = serverInfo.getServerTime();
                if (!TextUtils.isEmpty(timeStr)) {
                    // A value of the form month 月 day 日 time becomes month.day, then a space, then
                    // the time. A null or empty time is set as it is.
                    timeStr = timeStr.replace("月", ".").replace("日", " ");
                }
                holder.tvServerTime.setText(timeStr);
            }

        }

        // 显示折扣
        if (data.getDiscountShow() == 1) {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText(data.getDiscount());
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
        }

        // 设置下载按钮状态
        if (showIndicator) {
            // The app is stored as the view's tag before refreshState is called, so the tag holds
            // this row's app at that point.
            holder.actionView.setTag(data);
            holder.actionView.refreshState();
        } else {
            holder.actionView.setVisibility(View.INVISIBLE);
        }

        // 显示分割线
        if (showDivider || (!showDivider && position != getItemCount() - 1)) {
            // The divider shows on every row when showDivider is true; when it is false, only the
            // last row hides it.
            holder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivider.setVisibility(View.INVISIBLE);
        }

        // 显示或隐藏视频
        if (showVideo) {
            holder.layoutVideo.setVisibility(View.VISIBLE);
            holder.videoPlayer.setPlayPosition(position);
            if (hasVideo) {
                // The video is set up lazily with its URL and the app name, and the thumbnail is
                // loaded separately into the player's thumb view.
                holder.videoPlayer.setUpLazy(data.getVideoUrl(), true, null, null, data.getAppName());
                ImageLoader.loadThumb(getContext(), data.getVideoThumbnail(), (ImageView) holder.videoPlayer.getThumbImageView());
            } else {
                holder.layoutVideo.setVisibility(View.GONE);
                // Without a video the block is hidden, and the player is set up again with a null
                // URL and title in place of the previous row's values.
                holder.videoPlayer.setUpLazy(null, true, null, null, null);
            }
        } else {
            holder.layoutVideo.setVisibility(View.GONE);
        }


    }

    public AppListAdapter setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public void setStartAtFour(boolean startAtFour) {
        this.startAtFour = startAtFour;
    }

    public AppListAdapter setHighlightFirst(boolean showHighlightFirst) {
        this.showHighlightFirst = showHighlightFirst;
        return this;
    }

    public AppListAdapter setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }
}
