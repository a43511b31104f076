/*
 * Binds the user's own comments, each with the game it was posted on, its time, HTML content,
 * images and praise count. A tap on the game icon opens that game's detail page when the comment
 * carries app info. That listener is registered once in the constructor and receives the tapped
 * item.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.framework.base.BaseApplication;

import app.binding.ItemMyCommentBinding;
import app.ui.helper.Navigator;

public class CommentAppAdapter extends app.base.BaseRecyclerAdapter<CommentInfo, ItemMyCommentBinding> {

    public CommentAppAdapter() {
        super();
        addChildClickListener(R.id.iv_app_icon, (v, position, item) -> openAppDetail(v, position, item));
    }

    private static void openAppDetail(View v, int position, CommentInfo item) {
        if (item != null) {
            AppInfo appInfo = item.getAppInfo();
            if (appInfo != null) {
                // Nothing opens when the item or its app info is null.
                Navigator.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
            }
        }
    }

    @Override
    public void onBindItem(ItemMyCommentBinding holder, CommentInfo data, int position) {
        if (data == null) {
            return;
        }

        // 显示游戏信息
        AppInfo appInfo = data.getAppInfo();
        // Without app info, the icon goes back to the default and the game name is cleared.
        if (appInfo != null) {
            // The icon is loaded through the application context, so the request follows the
            // application's lifecycle rather than a screen's.
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext())
                    .asBitmap()
                    .load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon)
                    .error(R.drawable.app_img_default_icon)
                    .centerInside()
                    .into(holder.appIconView);

            holder.appNameView.setText(appInfo.getAppName());
        } else {
            // Clearing the view's pending load first keeps an earlier row's icon from landing
            // after the default is set.
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).clear(holder.appIconView);
            holder.appIconView.setImageResource(R.drawable.app_img_default_icon);
            holder.appNameView.setText("");
        }

        // 显示时间
        holder.timeView.setText(data.getCreateTime());

        // 显示正文
        if (!TextUtils.isEmpty(data.getContent())) {
            // Content is rendered as HTML. Empty content clears the text of a recycled row.
            holder.contentView.setText(Html.fromHtml(data.getContent()));
        } else {
            holder.contentView.setText("");
        }

        // 显示图片
        if (data.getImageList() != null && data.getImageList().size() > 0) {
            // The image grid shows only for a non-empty list and is hidden when the list is null
            // or empty.
            holder.ninePhotoView.setVisibility(View.VISIBLE);
            holder.ninePhotoView.setImagesData(data.getImageList());
        } else {
            holder.ninePhotoView.setVisibility(View.GONE);
        }

        // 赞的数量
        holder.praiseNumView.setText("（" + data.getPraiseNum() + "）");
    }
}
