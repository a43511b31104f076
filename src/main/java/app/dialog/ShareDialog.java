/*
 * Bottom share panel that lists four share targets in a single-row grid and, when a QR URL is
 * present, shows a QR image that can be saved by a long press. The private constructor sizes the
 * window. The public constructor fills shareIds with 1–4 before initView, which builds the grid
 * and adapter and then calls loadShareOptions. Picking an item calls the matching ShareUtils
 * method. Only when that returns true are the result listener called, an optional count reported
 * in the background and the dialog dismissed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.ShareInfo;
import com.norvatro.android.data.entity.ShareOptionInfo;
import com.norvatro.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShareOptionAdapter;
import api.ShareRequest;
import recycler.BaseItemAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import constant.FileDirs;
import app.ui.helper.TaskRunner;
import tools.BitmapUtils;
import util.FileUtils;
import util.ToastUtils;
import util.ShareUtils;

public class ShareDialog extends Dialog implements BaseItemAdapter.OnItemSelectListener<ShareOptionInfo> {
    RecyclerView recyclerView;
    ImageView qrImage;
    Button cancelButton;
    private ShareOptionAdapter adapter;
    /**
     * Both the order and the size of this list set the grid's columns. Ids other than 1–4 produce
     * no option.
     */
    private List<Integer> shareIds;
    private ShareInfo shareInfo;
    private Activity activity;
    View qrLayout;
    OnShareResultListener resultListener;
    /**
     * Together with fromType, this decides whether onItemSelected reports a share count.
     */
    private int count;
    private int fromType;

    private ShareDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;

        // This call goes to this class's own setContentView override.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_share);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The window is set to the display width in pixels, so the panel spans the whole screen at
        // the bottom.
        params.width = outMetrics.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * shareIds must be filled before initView, because the grid's span count comes from its size.
     */
    public ShareDialog(@NonNull Activity activity, ShareInfo shareInfo) {
        this(activity, R.style.AppTheme_Dialog);
        this.shareInfo = shareInfo;
        this.shareIds = new ArrayList<>();
        this.shareIds.add(1);
        this.shareIds.add(2);
        this.shareIds.add(3);
        this.shareIds.add(4);
        this.initView();
    }

    /**
     * fromType and count are set after initView has run. That is fine because they are only read
     * when an item is selected.
     */
    public ShareDialog(@NonNull Activity activity, ShareInfo shareInfo, int fromType, int re_activity) {
        this(activity, shareInfo);
        this.fromType = fromType;
        this.count = re_activity;
    }

    private void loadShareOptions() {
        if (this.shareIds == null || this.shareIds.size() == 0) {
            return;
        }
        List<ShareOptionInfo> optionInfos = new ArrayList<>();
        for (int i = 0; i < this.shareIds.size(); i++) {
            int shareId = this.shareIds.get(i);
            ShareOptionInfo optionInfo = null;
            // An unknown id leaves optionInfo null, and the check below then skips it.
            switch (shareId) {
                case 1:
                    optionInfo = new ShareOptionInfo();
                    optionInfo.setShareId(1);
                    optionInfo.setShareName("微信");
                    optionInfo.setShareIconId(R.drawable.app_ic_share_weixin);
                    break;
                case 2:
                    optionInfo = new ShareOptionInfo();
                    optionInfo.setShareId(2);
                    optionInfo.setShareName("朋友圈");
                    optionInfo.setShareIconId(R.drawable.app_ic_share_weixin_circle);
                    break;
                case 3:
                    optionInfo = new ShareOptionInfo();
                    optionInfo.setShareId(3);
                    optionInfo.setShareName("QQ");
                    optionInfo.setShareIconId(R.drawable.app_ic_share_qq);
                    break;
                case 4:
                    optionInfo = new ShareOptionInfo();
                    optionInfo.setShareId(4);
                    optionInfo.setShareName("QQ空间");
                    optionInfo.setShareIconId(R.drawable.app_ic_share_qzone);
                    break;
            }
            if (optionInfo != null) {
                optionInfos.add(optionInfo);
            }
        }
        this.adapter.submitList(optionInfos);
    }

    private void initView() {
        qrLayout = findViewById(R.id.layout_qr_code);
        qrImage = findViewById(R.id.iv_qr_code);
        recyclerView = findViewById(R.id.recycler_view);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        // The span count equals the number of ids, so 4 ids give one row of 4 columns. The list
        // must not be empty, because GridLayoutManager rejects a span count below 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), this.shareIds.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new ShareOptionAdapter(this.getContext(), gridLayoutManager.getSpanCount());
        this.adapter.setOnItemSelectListener(this);
        recyclerView.setAdapter(adapter);
        loadShareOptions();

        // shareInfo must be non-null here. The QR section is shown only for a non-empty QR URL.
        qrLayout.setVisibility(TextUtils.isEmpty(shareInfo.getQrUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(shareInfo.getQrUrl())) {
            // Glide is given the application instance, so the load is not tied to this activity's
            // lifecycle. The placeholder shows until the image arrives.
            Glide.with(BaseApplication.getInstance()).load(shareInfo.getQrUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.app_img_default_image)
                    .into(qrImage);
        }
        qrImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                saveQrCode(qrImage);
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the finger lifts.
                return false;
            }
        });
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * The report runs off the main thread through TaskRunner, and its result is discarded.
     */
    private void reportShare(String count) {
        TaskRunner.execute(new TaskRunner.BackgroundTask<ShareRequest>() {
                               @Override
                               protected ShareRequest compute() {
                                   return new ShareRequest().report(count);
                               }
                           }, new TaskRunner.ResultCallback<ShareRequest>() {
                               @Override
                               protected void onResult(ShareRequest result) {
                               }
                           }
        );
    }

    @Override
    public void onItemSelected(int position, ShareOptionInfo shareOptionInfo) {
        if (shareOptionInfo == null) {
            return;
        }
        // If the id is unknown or the share call returns false, the method returns early. No
        // listener is called and the dialog stays open.
        boolean isExists = false;
        switch (shareOptionInfo.getShareId()) {
            case 1:
                isExists = ShareUtils.shareWeixin(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImg(), shareInfo.getUrl(), null);
                break;
            case 2:
                isExists = ShareUtils.shareWeixinCircle(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImg(), shareInfo.getUrl(), null);
                break;
            case 3:
                isExists = ShareUtils.shareQQ(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImg(), shareInfo.getUrl(), null);
                break;
            case 4:
                isExists = ShareUtils.shareQZone(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImg(), shareInfo.getUrl(), null);
                break;
        }

        if (!isExists) {
            return;
        }
        if (resultListener != null) {
            resultListener.onShareResult(position, shareOptionInfo);
        }
        // Reports only for fromType 1 with a positive count. For example, the four-argument
        // constructor with fromType 1 and re_activity 3 sends "3".
        if (fromType == 1 && count > 0) {
            reportShare(count + "");
        }
        this.dismiss();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        super.setContentView(layoutInflater.inflate(layoutResID, null));
    }

    /**
     * Destroying the cache first forces a fresh capture of the current image. The bitmap is then
     * inserted into the system gallery, and if that returns an empty URI the method falls back to
     * writing a JPEG file.
     */
    public void saveQrCode(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        String insertUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
        String tip;
        if (!TextUtils.isEmpty(insertUrl)) {
            Uri uri = Uri.parse(insertUrl);
            // Asks the media scanner to index the inserted image so gallery apps list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            activity.sendBroadcast(intent);
            tip = "已保存二维码图片,该图片保存在系统图库中";

        } else {
            // The name is the current time in milliseconds plus .jpg. imageDir is joined without a
            // separator, so it must end with one.
            String imageFilePath = FileDirs.imageDir + System.currentTimeMillis() + ".jpg";
            FileUtils.createFile(imageFilePath);
            if (BitmapUtils.saveBitmap(bitmap, imageFilePath, Bitmap.CompressFormat.JPEG)) {
                tip = "已保存二维码图片为" + imageFilePath;
            } else {
                tip = "保存失败，请重试";
            }
        }
        // Every branch sets tip, so the user always sees a message.
        ToastUtils.show(tip);
    }

    public interface OnShareResultListener {
        void onShareResult(int position, ShareOptionInfo shareOptionInfo);
    }
}
