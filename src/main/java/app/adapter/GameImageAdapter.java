/*
 * Shows game images in a list, each scaled to a fixed height of 180 dp with its width kept in
 * proportion. bindItem tags the image view with the URL and calls loadImage. On a URL's first
 * load, loadImage downloads the bitmap once to measure it, caches the target size under that URL
 * and hands it to showImage, which loads the scaled, rounded image. Later binds of the same URL
 * skip the measuring download through the cache.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.GameImageInfo;

import app.base.BaseRecyclerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import util.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.binding.GameImageHolder;

import java.util.HashMap;

public class GameImageAdapter extends BaseRecyclerAdapter<GameImageInfo, GameImageHolder> {

    /**
     * Maps an image URL to its target {width, height} in pixels; measuring downloads fill it, and
     * loadImage reads it before starting a new download.
     */
    private HashMap<String, int[]> imageSizeCache = new HashMap<>();

    private void loadImage(GameImageHolder holder, GameImageInfo item) {
        if (imageSizeCache != null && imageSizeCache.containsKey(item.getImgUrl())) {
            showImage(holder, item.getImgUrl(), imageSizeCache.get(item.getImgUrl()));
            return;
        }

        Glide.with(getContext())
                .asBitmap()
                .load(item.getImgUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int targetHeight = AppUtils.dp(180);
                        // Width follows the aspect ratio at the fixed height: with a target height
                        // of 540 px, a 1080 x 1920 bitmap gives 540 / (1920 / 1080) = 303 px.
                        int targetWidth = (int) (targetHeight / ((float) h / (float) w));
                        if (item.getType() == 1) {
                            // Type 1 items are narrowed by a further 10 dp after the proportional
                            // width is computed.
                            targetWidth = targetWidth - AppUtils.dp(10);
                        }
                        // The measured source size is also stored on the item itself.
                        item.setH(h);
                        item.setW(w);
                        int[] size = new int[]{targetWidth, targetHeight};
                        if (imageSizeCache != null) {
                            imageSizeCache.put(item.getImgUrl(), size);
                        }
                        // A row rebound to another item meanwhile keeps that item's image.
                        if (item.getImgUrl().equals(holder.imageView.getTag())) {
                            showImage(holder, item.getImgUrl(), size);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                });
    }

    /**
     * Loads the image at the precomputed size with rounded corners of radius 20 and disk caching
     * for both source and result. The default image shows until the load finishes.
     */
    private void showImage(GameImageHolder holder, String imgUrl, int[] size) {
        Glide.with(getContext()).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(size[0], size[1])
                .placeholder(R.drawable.app_img_default_image)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(20, 0)))
                .into(holder.imageView);
    }

    @Override
    public void bindItem(GameImageHolder holder, GameImageInfo item, int position) {
        if (item != null) {
            // The row's image view remembers which URL it is bound to, for late measuring downloads.
            holder.imageView.setTag(item.getImgUrl());
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                loadImage(holder, item);
            }

            // Only the last row shows the indicator; every other row hides it, so a recycled row
            // does not keep it.
            holder.indicatorView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
