/*
 * Collects a feedback form of contact text, content text and up to three images, and submits it
 * through FeedbackPresenter. One list of image paths is shared: the image selector callback
 * appends to it, the grid adapter shows it, and getImagePaths hands it to the presenter.
 * showLoading opens a progress dialog. Failure only dismisses it, while success dismisses it,
 * shows a toast and closes the screen. Picker results come back through onActivityResult to the
 * selector, which initViews creates during onCreate.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norvatro.android.common.base.BaseTitleActivity;

import app.adapter.ImagePickerAdapter;
import app.binding.FeedbackActivityBinding;
import app.dialog.ServiceDialog;
import app.presenter.FeedbackPresenter;
import helper.ImageSelector;
import app.ui.helper.LoadingOverlay;
import app.ui.helper.ProgressDialogHelper;

import decoration.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class FeedbackActivity extends BaseTitleActivity<FeedbackPresenter> implements FeedbackPresenter.FeedbackView, View.OnClickListener {

    private FeedbackActivityBinding binding;

    /**
     * The same instance is given to the adapter and returned by getImagePaths, so appended paths
     * reach the presenter's submit.
     */
    private List<String> imagePaths = new ArrayList<>();
    private LoadingOverlay loadingOverlay;
    private ImagePickerAdapter imageAdapter;
    private ImageSelector imageSelector;

    private void initViews() {
        binding.photoTag.setVisibility(View.VISIBLE);
        binding.photoTag.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        loadingOverlay = new LoadingOverlay(binding.scrollView);

        // The callback uses imageAdapter, which is assigned further down this method, so a
        // selection must not arrive before initViews returns.
        imageSelector = new ImageSelector(false, new ImageSelector.SelectListener() {
            @Override
            public void onImageSelected(String path) {
                imagePaths.add(path);
                imageAdapter.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.uploadList.setLayoutManager(layoutManager);
        binding.uploadList.addItemDecoration(new GridSpaceDecoration(AppUtils.dpToPx(5.0F), AppUtils.dpToPx(5.0F)));
        // Tapping the adapter's add cell opens the picker; the photo tag opens a different dialog.
        imageAdapter = new ImagePickerAdapter(this, ()-> openImagePicker());
        imageAdapter.setImages(imagePaths);
        // A cap of 3 means at most three images can be attached.
        imageAdapter.setMaxCount(3); // 最多3张
        binding.uploadList.setAdapter(imageAdapter);
    }

    private void openImagePicker() {
        imageSelector.open();
    }

    @Override
    protected View createContentView() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        // Each dialog call first checks that the activity is still alive, so a presenter callback
        // that arrives after it has died does nothing.
        if(isViewActive()) {
            ProgressDialogHelper.getInstance().show("正在提交中...");
        }
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public boolean isViewActive() {
        return AppUtils.isActivityAlive(this);
    }

    @Override
    public List<String> getImagePaths() {
        return this.imagePaths;
    }

    @Override
    public void onSubmitFailed() {
        if(isViewActive()) {
            ProgressDialogHelper.getInstance().dismiss();
        }
    }

    @Override
    public void onSubmitSuccess() {
        if(isViewActive()) {
            ProgressDialogHelper.getInstance().dismiss();
            showToast("提交成功");
            // The dialog is dismissed before finish, so the shared dialog instance is not left
            // showing after the screen closes.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector is null until initViews runs, so an earlier result is ignored.
        if(imageSelector != null) {
            imageSelector.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == binding.submitButton) {
            // The raw text of both fields is passed as it is, with no local checks.
            presenter.submitFeedback(binding.contactEdit.getText().toString(), binding.contentEdit.getText().toString());
        }
        else if(v == binding.photoTag) {
            // The photo tag opens the service dialog, not the image picker.
            new ServiceDialog(this).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("问题反馈");
        // initViews reads binding, so it must run after super.onCreate has built the content view.
        initViews();
    }
}
