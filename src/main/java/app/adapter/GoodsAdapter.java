/*
 * Binds goods listings to rows showing an icon, a price in yuan, a title, an optional HTML detail
 * and either a server name or the app's tags. The showServer flag, fixed at construction, picks
 * which of the last two appears. createHolder builds the row backgrounds (white root, gray rounded
 * border, yellow price badge) once per holder rather than on each bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.GoodsInfo;
import com.norvatro.framework.base.BaseApplication;

import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import app.binding.GoodsHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.AppUtils;

public class GoodsAdapter extends BaseRecyclerAdapter<GoodsInfo, GoodsHolder> {

    /**
     * When true, rows show the server name and hide tags; when false, as with the no-argument
     * constructor, rows show tags and hide the server name.
     */
    private boolean showServer;

    public GoodsAdapter() {
    }

    public GoodsAdapter(boolean showServer) {
        this.showServer = showServer;
    }

    /**
     * Builds a solid rounded rectangle in the given color, used here behind the price.
     */
    private Drawable createFillBackground(int color, int corner) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(corner);
        gd.setColor(color);
        return gd;
    }

    /**
     * Builds a rounded rectangle drawn only as a stroke outline with no fill, used here for the
     * row border.
     */
    private Drawable createStrokeBackground(int strokeWidth, int color, int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(strokeWidth, color);
        gradientDrawable.setCornerRadius(corner);
        return gradientDrawable;
    }

    @Override
    protected ItemViewHolder<GoodsHolder> createHolder(Context context, ViewGroup parent, int viewType) {
        ItemViewHolder<GoodsHolder> holder = super.createHolder(context, parent, viewType);
        holder.getBinding().getRoot().setBackgroundColor(Color.parseColor("#ffffff"));
        // The border stroke is 0.5 dp wide with 6 dp corners; the price badge on the next line has
        // 4 dp corners.
        holder.getBinding().borderView.setBackground(createStrokeBackground(AppUtils.dp(0.5f), Color.parseColor("#6F6F6F"), AppUtils.dp(6)));
        holder.getBinding().priceView.setBackground(createFillBackground(Color.parseColor("#ffb800"), AppUtils.dp(4)));
        return holder;
    }

    @Override
    public void bindItem(GoodsHolder holder, GoodsInfo item, int position) {
        if (item != null) {
            // Without an icon, a recycled row shows the default icon.
            if (item.getAppInfo() != null && item.getAppInfo().getIcon() != null) {
                Glide.with(BaseApplication.getAppContext())
                        .load(item.getAppInfo().getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.app_img_default_icon)
                        .into(holder.iconView);
            } else {
                Glide.with(BaseApplication.getAppContext()).clear(holder.iconView);
                holder.iconView.setImageResource(R.drawable.app_img_default_icon);
            }

            // The %d pattern requires getGoodsPrice to return an integer type; a price of 30 shows
            // as ¥30元.
            holder.priceView.setText(String.format("¥%d元", item.getGoodsPrice()));
            holder.titleView.setText(!TextUtils.isEmpty(item.getGoodsTitle()) ? item.getGoodsTitle() : "");

            // Each branch hides the view that the other branch uses, so a recycled row never shows
            // both the server name and the tags.
            if (showServer) {
                holder.tagView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getServerName())) {
                    holder.serverView.setText(String.format("区服%s", item.getServerName()));
                    holder.serverView.setVisibility(View.VISIBLE);
                } else {
                    holder.serverView.setVisibility(View.GONE);
                }
            } else {
                holder.serverView.setVisibility(View.GONE);
                // Tags show only for a non-empty list; missing app info, a null list or an empty
                // list hides the tag view.
                if (item.getAppInfo() != null && item.getAppInfo().getTagList() != null &&
                        item.getAppInfo().getTagList().size() > 0) {
                    holder.tagView.setTags(item.getAppInfo().getTagList(), true);
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
            }

            // Detail text is parsed as HTML. When the detail is empty, the text is cleared and the
            // view is hidden.
            holder.detailView.setText(!TextUtils.isEmpty(item.getDetail()) ?
                    Html.fromHtml(item.getDetail()) : "");
            holder.detailView.setVisibility(TextUtils.isEmpty(item.getDetail()) ?
                    View.GONE : View.VISIBLE);
        }
    }
}
