/*
 * Pages through a list of images in a ViewPager, each page a zoomable photo view with a loading
 * indicator while Glide fetches the image. Pages are inflated in instantiateItem, added to the
 * container and returned as their own key. isViewFromObject checks that key by identity, and
 * destroyItem removes it. A tap on any photo closes the hosting preview activity with a fade.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.GameImageInfo;
import com.norvatro.android.ui.activity.ImagePreviewActivity;
import com.norvatro.android.ui.widget.LoadingView;
import com.norvatro.android.ui.widget.photoview.PhotoView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import app.widget.PhotoTapListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

public class ImagePreviewAdapter extends androidx.viewpager.widget.PagerAdapter implements PhotoTapListener {

    private List<GameImageInfo> images;
    private View currentView;
    /**
     * Used to inflate pages and to start Glide loads, and cast to ImagePreviewActivity on tap, so
     * it must be that activity.
     */
    private Context context;

    public ImagePreviewAdapter(Context context, List<GameImageInfo> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View root = LayoutInflater.from(context).inflate(R.layout.app_item_photoview, container, false);
        final LoadingView loadingView = root.findViewById(R.id.pb_bar);
        PhotoView photoView = root.findViewById(R.id.pv);

        // The position must lie within the list, whose size getCount reports.
        GameImageInfo image = images.get(position);
        photoView.setOnPhotoTapListener(this);// 监听图片被点击了
        // Both Glide callbacks hide this indicator again and return false, so Glide still updates
        // the photo view itself on success or failure.
        loadingView.setVisibility(View.VISIBLE);
        // 利用Glide库实现异步图片加载，加上加载进度条
        com.bumptech.glide.Glide.with(context).load(image.getImgUrl()).placeholder(R.drawable.app_img_default_image).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                return false;
            }
        }).into(photoView);
        // 加载图片完成时，去掉loadingView，显示图片效果

        container.addView(root);
        return root;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the page the pager currently shows.
        currentView = (View) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its root view, so identity is the whole check.
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ((ImagePreviewActivity) context).finish();
        ((ImagePreviewActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
