/*
 * Comment form screen. It reads the type, game id, reply-to comment id and hint from the launching
 * Intent, and on submit hands the trimmed text to CommentSubmitPresenter. The presenter reports
 * back through showLoading, then onCommentSuccess or onCommentFailed, which open and close the
 * shared progress dialog. On success it broadcasts SEND_COMMENT_SUCCESS with a CommentInfo extra
 * and closes itself.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.CommentInfo;

import app.constant.CommentTypes;
import app.presenter.CommentSubmitPresenter;
import app.ui.helper.ProgressDialogHelper;
import util.BroadcastUtils;

/**
 * Writes a comment on a game, or a reply to the comment given by "commentid" (type REPLY).
 */
public class CommentSubmitActivity extends BaseTitleActivity<CommentSubmitPresenter>
        implements CommentSubmitPresenter.CommentSubmitView {
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_COMMENT_ID = "commentid";
    public static final String EXTRA_HINT = "hint";

    private EditText contentInput;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_comment_submit;
    }

    @Override
    public CommentSubmitPresenter createPresenter() {
        return new CommentSubmitPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The type defaults to COMMENT when the extra is absent, so only an explicit REPLY
        // switches to the reply title.
        setTitle(intent.getIntExtra(EXTRA_TYPE, CommentTypes.COMMENT) == CommentTypes.REPLY ? "回复评论" : "发表评论");
        contentInput = findViewById(R.id.et_content);
        contentInput.setHint(intent.getStringExtra(EXTRA_HINT));
        // The extras are read from the same Intent at click time. commentid is null for a plain
        // comment, and the third argument is always null from this screen.
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submitComment(
                intent.getStringExtra(EXTRA_APP_ID), contentInput.getText().toString().trim(), null,
                intent.getStringExtra(EXTRA_COMMENT_ID)));
    }

    @Override
    public void showLoading() {
        ProgressDialogHelper.getInstance().show("正在提交中...");
    }

    @Override
    public void onCommentFailed() {
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public void onCommentSuccess() {
        ProgressDialogHelper.getInstance().dismiss();
        showToast("发表成功");
        BroadcastUtils.send(new Intent("com.norvatro.android.SEND_COMMENT_SUCCESS")
                .putExtra("commentInfo", new CommentInfo()));
        finish();
    }
}
