/*
 * A dialog-sized screen for reporting a discount, where the user gives a link, one picked photo,
 * or both, and the presenter submits them. The presenter pulls its inputs back through the view
 * methods: the link text, the app id read from the launching intent, and the shared list of photo
 * paths. A picked image arrives through onActivityResult, goes to ImageHelper, then to
 * pathCallback, which appends the path and redraws the picker grid. Submitting checks that at
 * least one input is present before calling the presenter. The loading, hide and success callbacks
 * then drive a shared progress dialog.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

import app.adapter.ImagePickerAdapter;
import app.binding.ReportDiscountActivityBinding;
import decoration.GridSpaceDecoration;
import helper.ImageHelper;
import app.ui.helper.ProgressDialogHelper;
import app.presenter.PostPhotoPresenter;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportDiscountActivity extends BaseTitleActivity<PostPhotoPresenter> implements PostPhotoPresenter.PostPhotoView, View.OnClickListener {
    /**
     * Raw "toappid" intent extra, read in onPreCreate and handed to the presenter through
     * getAppId; it is null when the launching intent lacks the extra.
     */
    private String toAppId;

    @Override
    protected View createContentView() {
        binding = ReportDiscountActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onPreCreate() {
        toAppId = getIntent().getStringExtra("toappid");
    }

    @Override
    public String getLink() {
        // Returns whatever the field holds, which can be an empty string; null is returned only
        // while the binding has not been inflated.
        if (binding != null) {
            return binding.edLink.getText().toString();
        }
        return null;
    }

    @Override
    public PostPhotoPresenter createPresenter() {
        return new PostPhotoPresenter(this);
    }

    @Override
    public String getAppId() {
        return toAppId;
    }

    /**
     * Gate used by the loading and success callbacks so the progress dialog, toast and finish are
     * not touched once the activity is no longer valid.
     */
    @Override
    public boolean isValid() {
        return AppUtils.isActivityValid(this);
    }

    @Override
    public List<String> getPhotoPaths() {
        // Hands out the same list the picker callback appends to, so the presenter sees every path
        // added so far, not a snapshot.
        return imagePaths;
    }

    @Override
    public void showLoading() {
        if (isValid()) {
            ProgressDialogHelper.getInstance()
                    .show("正在提交中...");
        }
    }

    @Override
    public void onSubmitSuccess(String tips) {
        if (isValid()) {
            ProgressDialogHelper.getInstance().dismiss();
            // An empty or null tips string falls back to the default success text; after the toast
            // the dialog closes itself with finish.
            showToast(TextUtils.isEmpty(tips) ? "提交成功" : tips);
            finish();
        }
    }

    private ImageHelper imageHelper;
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Each path delivered by ImageHelper is appended and the adapter is told to redraw; imagePaths
     * is the list given to the adapter in initViews.
     */
    private ImageHelper.Callback pathCallback = new ImageHelper.Callback() {

        @Override
        public void onPathSelected(String path) {
            imagePaths.add(path);
            imageAdapter.notifyDataSetChanged();

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imageHelper is only created in initViews, so results arriving before that are passed to
        // super and otherwise dropped.
        if (imageHelper != null) {
            imageHelper.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            submitReport();
        }
    }

    /**
     * The report goes through when the link is non-empty or at least one photo exists. For
     * example, an empty link with one photo passes, and an empty link with zero photos shows the
     * warning. Because only equals("") is checked, a link of spaces counts as filled.
     */
    private void submitReport() {
        if (!isValid() || binding == null) {
            return;
        }
        AppUtils.hideKeyboard(this);
        if (binding.edLink.getText() == null
                || binding.edLink.getText().toString().equals("")) {
            if (imagePaths == null || imagePaths.size() == 0) {
                binding.tvWarn.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Clears a warning left visible by an earlier failed attempt before handing off to the
        // presenter.
        binding.tvWarn.setVisibility(View.GONE);
        presenter.submit();
    }

    private ReportDiscountActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在activity被显示前添加防截屏的窗口标志，防止出现截屏或录屏的情况
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        initViews();

    }

    private void initViews() {

        //摆放背景
        GradientDrawable bgDra = new GradientDrawable();
        bgDra.setCornerRadius(AppUtils.dpToPx(6.0F));
        bgDra.setColor(getResources().getColor(R.color.common_white));
        binding.getRoot().setBackground(bgDra);

        binding.tvTitle.setText("举报折扣");
        //输入框的背景
        GradientDrawable ipDra = new GradientDrawable();
        ipDra.setColor(getResources().getColor(R.color.common_white));
        ipDra.setStroke(AppUtils.dpToPx(1.0F), getResources().getColor(R.color.common_w5));
        binding.edLink.setBackground(ipDra);
        //提交按钮背景
        GradientDrawable btDra = new GradientDrawable();
        btDra.setCornerRadius(AppUtils.dpToPx(6.0F));
        btDra.setColor(getResources().getColor(R.color.common_c2));
        binding.tvCommit.setBackground(btDra);

        //dialog左右两侧padding之和
        int padding = AppUtils.dpToPx(80.0F);

        //调整dialog的Window，内容区域宽度为屏幕宽减去两侧padding
        setFinishOnTouchOutside(false);
        // The window is sized as a centered dialog whose width is the screen width minus 80dp in
        // total, 40dp per side. On a 1080px screen at density 3, for example, dpToPx(80) is 240,
        // so the width is 840px; the height wraps the content.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        lp.width = (outMetrics.widthPixels - padding);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);

        imageHelper = new ImageHelper(false, pathCallback);

        RecyclerView.LayoutManager layoutManager;
        int spanCount = 1;
        // A single-column grid, paired with the adapter's max count of 1 below.
        layoutManager = new GridLayoutManager(this, spanCount);
        binding.rvImages.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new GridSpaceDecoration(AppUtils.dpToPx(5.0F), AppUtils.dpToPx(5.0F));
        binding.rvImages.addItemDecoration(decoration);


        // The adapter's callback resets imageHelper, so the helper is cleared each time the
        // adapter triggers it.
        imageAdapter = new ImagePickerAdapter(this, () -> resetImageHelper());
        imageAdapter.setImages(imagePaths);
        imageAdapter.setMaxCount(1);
        binding.rvImages.setAdapter(imageAdapter);

        // Only the commit button is wired here; onClick filters on its id.
        binding.tvCommit.setOnClickListener(this);

    }

    private ImagePickerAdapter imageAdapter;


    private void resetImageHelper() {
        imageHelper.reset();
    }

    /**
     * Dismisses the shared progress dialog only while the activity is still valid, mirroring
     * showLoading.
     */
    @Override
    public void hideLoading() {
        if (isValid()) {
            ProgressDialogHelper.getInstance().dismiss();
        }
    }

}
