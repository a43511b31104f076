/*
 * Loads images into ImageView through Glide with the app's default drawables. load crops game
 * icons and rounds their corners, and loadImage crops plain images. The other methods pass
 * straight through to one of these two.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvatro.android.R;

/**
 * Glide loads: game icons with rounded corners (radius in dp), plain images and video thumbnails.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view, int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. The
        // radius is converted from dp first, and the default icon shows while loading and when
        // loading fails.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(radiusDp)))
                .placeholder(R.drawable.app_img_default_icon)
                .error(R.drawable.app_img_default_icon)
                .into(view);
    }

    public static void loadRound(Context context, String url, ImageView view, int radiusDp) {
        load(context, url, view, radiusDp);
    }

    public static void loadRoundImage(Context context, String url, ImageView view, int radiusDp) {
        load(context, url, view, radiusDp);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // Plain images get a different placeholder, are cropped to the view and have no corner
        // rounding.
        Glide.with(context).load(url).placeholder(R.drawable.app_img_default_image).centerCrop().into(view);
    }

    public static void loadThumb(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
