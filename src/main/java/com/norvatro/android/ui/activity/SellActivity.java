/*
 * Sell form whose header comes from the icon, name and nickname extras. Screenshots are gathered
 * through ImageSelector and ImagePickerAdapter, with the picker capped at 6 via setMaxCount.
 * Submission starts once VerifyCodeDialog returns a code. AppealPresenter then pulls every field
 * through the view getters: the ids from the Intent, the text from the inputs at call time, and
 * the shared imagePaths list. showLoading, hideLoading and showSuccess report progress, and
 * isReady lets the presenter check the screen is still usable.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImagePickerAdapter;
import app.dialog.VerifyCodeDialog;
import app.presenter.AppealPresenter;
import app.ui.helper.ProgressDialogHelper;
import decoration.GridSpaceDecoration;
import helper.ImageSelector;
import util.AppUtils;
import util.ImageLoader;

/**
 * Puts one of the user's game roles (extras toappid, altid) up for sale. The form is sent after
 * the SMS code of the bound phone is confirmed.
 */
public class SellActivity extends BaseTitleActivity<AppealPresenter> implements AppealPresenter.AppealView {
    public static final String EXTRA_APP_NAME = "appname";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_APP_ID = "toappid";
    public static final String EXTRA_ALT_ID = "altid";
    public static final String EXTRA_NICKNAME = "nickname";

    /**
     * This one list is shared with the adapter and the presenter and is only ever appended to.
     * getPhotoPaths returns it directly, not a copy.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    private ImageSelector imageSelector;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_sell;
    }

    @Override
    public AppealPresenter createPresenter() {
        return new AppealPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出售角色");
        Intent intent = getIntent();
        ImageLoader.load(this, intent.getStringExtra(EXTRA_ICON), (ImageView) findViewById(R.id.iv_icon), 8);
        ((TextView) findViewById(R.id.tv_app_name)).setText(intent.getStringExtra(EXTRA_APP_NAME));
        ((TextView) findViewById(R.id.tv_nickname)).setText("小号：" + intent.getStringExtra(EXTRA_NICKNAME));

        // The callback uses imageAdapter, which is assigned a few lines later. That works because
        // the callback runs only once a selection result arrives, after onCreate.
        imageSelector = new ImageSelector(false, path -> {
            imagePaths.add(path);
            imageAdapter.notifyDataSetChanged();
        });
        RecyclerView imageList = findViewById(R.id.rv_images);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        // 5 dp gaps are converted to pixels for the current screen density.
        imageList.addItemDecoration(new GridSpaceDecoration(AppUtils.dpToPx(5.0F), AppUtils.dpToPx(5.0F)));
        // The adapter's add action opens the selector, and the picked image comes back through
        // onActivityResult.
        imageAdapter = new ImagePickerAdapter(this, () -> imageSelector.open());
        imageAdapter.setImages(imagePaths);
        imageAdapter.setMaxCount(6);
        imageList.setAdapter(imageAdapter);

        // Nothing is sent until the dialog returns a code; the presenter then reads the form
        // through the getters.
        findViewById(R.id.btn_submit).setOnClickListener(v -> new VerifyCodeDialog(this)
                .setListener(code -> presenter.submitAppeal(code)).show());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector's result arrives here, so without this forwarding picked paths would never
        // reach imagePaths.
        imageSelector.handleResult(requestCode, resultCode, data);
    }

    /**
     * Reads and trims an EditText by id at call time, so each getter returns the current input; a
     * blank field gives an empty string.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void showLoading() {
        ProgressDialogHelper.getInstance().show("正在提交中...");
    }

    @Override
    public void hideLoading() {
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public void showSuccess(String message) {
        hideLoading();
        showToast(message);
        finish();
    }

    @Override
    public boolean isReady() {
        // Delegates to AppUtils so the presenter can skip view updates once this activity is no
        // longer valid.
        return AppUtils.isActivityValid(this);
    }

    @Override
    public String getAppId() {
        // Read from the Intent on every call; null if the extra was not passed.
        return getIntent().getStringExtra(EXTRA_APP_ID);
    }

    @Override
    public String getAltId() {
        return getIntent().getStringExtra(EXTRA_ALT_ID);
    }

    @Override
    public String getRoleName() {
        return text(R.id.et_role_name);
    }

    @Override
    public String getGoodsTitle() {
        return text(R.id.et_title);
    }

    @Override
    public String getServerName() {
        return text(R.id.et_server);
    }

    @Override
    public String getGoodsPrice() {
        return text(R.id.et_price);
    }

    @Override
    public String getSecretInfo() {
        return text(R.id.et_secret);
    }

    @Override
    public String getReason() {
        return text(R.id.et_reason);
    }

    @Override
    public String getRemark() {
        return text(R.id.et_remark);
    }

    @Override
    public List<String> getPhotoPaths() {
        return imagePaths;
    }
}
