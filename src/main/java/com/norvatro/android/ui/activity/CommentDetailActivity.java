/*
 * Shows one comment together with all of its replies. The comment id and app id come from the
 * intent in onPreCreate, and CommentPresenter is built with that comment id. addComment receives
 * the comment and renders it alone in a list inside the header, while the base list shows the
 * replies through ReplyAdapter. A confirmed delete sends a request and, on success, broadcasts the
 * deleted comment. removeComment closes the screen when the removed id is the one shown, and the
 * header layer is hidden while there are no replies.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.UserInfo;

import account.UserSession;
import app.adapter.CommentAdapter;
import app.adapter.ReplyAdapter;
import app.callback.HttpCallback;
import app.dialog.ConfirmDialog;
import app.ui.helper.ListPresenter;
import app.ui.helper.LoadingOverlay;
import app.presenter.CommentPresenter;
import http.HttpClient;
import http.ParamsBuilder;
import request.RequestBuilder;
import util.AppUtils;
import util.BroadcastUtils;
import util.ToastUtils;

/**
 * 评论详情页
 */
public class CommentDetailActivity extends BaseListActivity<CommentPresenter, CommentInfo> implements CommentPresenter.CommentView, View.OnClickListener {

	/**
	 * Intent extra keys for the app id and the comment id read in onPreCreate.
	 */
	public static String EXTRA_APP_ID = "KEY_APPID_ID";
	public static String EXTRA_COMMENT_ID = "KEY_COMMENT_ID";

	private RecyclerView commentRecyclerView;
	private View headerLayer;
	private View deleteView;

	private String appId;
	private String commentId;

	private UserInfo userInfo;

	private CommentAdapter commentAdapter;
	private CommentInfo comment;

	@Override
	protected int getLayoutId() {
		return R.layout.app_activity_comment_detail;
	}

	protected void onPreCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			appId = intent.getStringExtra(EXTRA_APP_ID);
			commentId = intent.getStringExtra(EXTRA_COMMENT_ID);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("查看全部回复");
	}

	@Override
	public String getLoadingText() {
		return "快来发表有趣的评论";
	}

	@Override
	public View getHeaderView() {
		// addComment and updateEmptyLayerVisibility use the views kept here, so they need this
		// header to be built first.
		View headerView = View.inflate(this, R.layout.app_view_header_comment_detail, null);
		commentRecyclerView = headerView.findViewById(R.id.recycler_view);
		headerLayer = headerView.findViewById(R.id.view_header_layer);
		deleteView = headerView.findViewById(R.id.tv_delete);
		deleteView.setOnClickListener(this);
		return headerView;
	}

	protected ReplyAdapter createAdapter() {
		return new ReplyAdapter();
	}

	@Override
	public CommentPresenter createPresenter() {
		// commentId is read in onPreCreate; if the extra was missing, the presenter gets null.
		return new CommentPresenter(this, commentId);
	}

	@Override
	public void addComment(CommentInfo comment) {
		if (comment == null) return;
		this.comment = comment;
		this.userInfo = comment.getUserInfo();

		// The single comment sits in its own RecyclerView inside the header, apart from the reply
		// list.
		commentRecyclerView.setLayoutManager(ListPresenter.createLayoutManager(true));
		commentAdapter = new CommentAdapter(CommentAdapter.MODE_PLAIN, appId);
		commentAdapter.addItem(this.comment);
		commentRecyclerView.setAdapter(commentAdapter);
		// Only the author may delete the comment.
		deleteView.setVisibility(userInfo != null && UserSession.isLogin()
				&& TextUtils.equals(userInfo.getUserId(), UserSession.getUserId()) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void removeComment(CommentInfo comment) {
		// A missing comment or id is ignored, and a different id leaves the screen open.
		if (comment == null || TextUtils.isEmpty(comment.getCommentId())) {
			return;
		}

		if (TextUtils.equals(comment.getCommentId(), this.commentId)) {
			finish();
		}

	}

	@Override
	public View getFooterView() {
		// The footer is a placeholder 400 dp tall that carries the empty-state text.
		return LoadingOverlay.PlaceholderBuilder.create(1).attachTo(recyclerView).height(AppUtils.dp2px(400.0F)).text(getLoadingText()).build();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_delete) {
			ConfirmDialog dialog = new ConfirmDialog(this, "确定删除该评论？");
			dialog.setPositiveButton("确定", view -> deleteComment());
			dialog.show();
		}
	}

	// Command 10203 deletes the shown comment; the broadcast closes this screen and marks the lists stale.
	private void deleteComment() {
		// Uses the comment stored by addComment, so the delete needs that call to have happened
		// first; a failure only shows the error message.
		HttpClient.getInstance().enqueue(new RequestBuilder()
				.setParams(new ParamsBuilder().put("cmd", 10203).put("id", comment.getCommentId()).build())
				.setCallback(10203, new HttpCallback<String>() {
					@Override
					public void onFailure(String errorMsg) {
						ToastUtils.show(errorMsg);
					}

					@Override
					public void onSuccess(String data, String notice) {
						BroadcastUtils.send(new Intent("com.norvatro.android.DELETE_COMMENT_SUCCESS").putExtra("commentInfo", comment));
					}
				}).build());
	}

	public void onListLoaded(CommonListInfo<CommentInfo> comment, boolean isClearData) {
		super.onListLoaded(comment, isClearData);
		updateEmptyLayerVisibility();
	}

	public void onRefreshLoaded(CommonListInfo<CommentInfo> comment, boolean isClearData) {
		super.onRefreshLoaded(comment, isClearData);
		updateEmptyLayerVisibility();
	}

	private void updateEmptyLayerVisibility() {
		// With zero replies the layer is hidden, e.g. after a refresh that returns an empty page.
		headerLayer.setVisibility((adapter.getItemCount() == 0) ? View.GONE : View.VISIBLE);
	}
}
