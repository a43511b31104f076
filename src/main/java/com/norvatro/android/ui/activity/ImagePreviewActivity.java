/*
 * Shows a full-screen, swipeable gallery of GameImageInfo images passed in the launching intent,
 * starting at a given page. The list comes from the "IMAGE_INFOS" extra and the start index from
 * "CURRENT_ITEM", which is 0 if absent. ImagePreviewAdapter supplies the pages, and a text label
 * tracks the position.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseActivity;
import com.norvatro.android.data.entity.GameImageInfo;

import java.util.List;

import app.adapter.ImagePreviewAdapter;

public class ImagePreviewActivity extends BaseActivity {
    private ImagePreviewAdapter adapter;
    private List<GameImageInfo> imageInfos;
    /**
     * Zero-based index of the page on screen. The label adds 1, so index 2 of 5 images reads
     * "3/5".
     */
    private int currentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_preview;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //设置 activity 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        final TextView pageIndexText = findViewById(R.id.tv_pageIndex);

        //get Data
        Intent intent = getIntent();
        imageInfos = (List<GameImageInfo>) intent.getSerializableExtra("IMAGE_INFOS");
        currentIndex = intent.getIntExtra("CURRENT_ITEM", 0);

        //adapter
        adapter = new ImagePreviewAdapter(this, imageInfos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                pageIndexText.setText(String.format("%1$d/%2$d", currentIndex + 1, imageInfos.size()));
            }
        });

        // The listener is attached after setCurrentItem, so it is not called for the starting
        // page. This line sets the first label instead.
        pageIndexText.setText(String.format("%1$d/%2$d", currentIndex + 1, imageInfos.size()));


    }
}
