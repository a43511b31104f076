/*
 * Binds BannerInfo items to the pages of a banner view: each page uses the app_item_banner layout,
 * and Glide loads the item's image URL into that page's banner_image view.
 */
package com.norvatro.android.data.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public  class BannerAdapter extends BaseBannerAdapter<BannerInfo> {

	@Override
	protected void bindData(BaseViewHolder<BannerInfo> holder, BannerInfo data, int position, int pageSize) {
		ImageView imageView = holder.findViewById(R.id.banner_image);
		Glide.with(imageView.getContext())
				.load(data.getImageUrl())
				.into(imageView);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.app_item_banner;
	}
}
