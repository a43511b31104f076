/*
 * Shows the comment list for one game, with a sort toggle above it and a footer that invites the
 * user to write a comment. The app id arrives in the arguments, is read in onCreate and is passed
 * to both CommentListPresenter and CommentAdapter. Each load or refresh pushes the total comment
 * count to the hosting GameDetailActivity. Tapping the sort label opens a popup holding the other
 * sort option; choosing it swaps the two labels, flips sortType between 1 and 2, updates the
 * presenter and refreshes the list.
 */
package app.bravelor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;

import account.UserSession;
import util.AppUtils;

import app.ui.helper.LoadingOverlay;
import app.ui.helper.Navigator;
import app.binding.FragmentCommentListBinding;
import app.presenter.CommentListPresenter;
import app.adapter.CommentAdapter;

/**
 * 功能描述：评价列表页面
 */
public class CommentListFragment extends BaseListFragment<CommentListPresenter, CommentInfo> implements CommentListPresenter.CommentView, View.OnClickListener {
    /**
     * App ID
     */
    private String appId;
    /**
     * 排序类型
     */
    private int sortType = 1;

    /**
     * Binding for the fragment's content layout, created in createContentView. Its tvSort and
     * imgSort views open the sort popup, and tvSort also holds the label of the active sort.
     */
    private FragmentCommentListBinding sortBinding;
    /**
     * 排序弹框文本
     */
    private TextView sortTypeText;
    /**
     * 排序弹框
     */
    private PopupWindow sortPopup;
    /**
     * Content of the sort popup, inflated once in onViewCreated and reused each time a new
     * PopupWindow is built around it.
     */
    private View sortPopupView;

    public static CommentListFragment newInstance(String appId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换弹框显示与否
     */
    private void toggleSortPopup() {
        // A non-null sortPopup means the popup is showing, so a second tap closes it and clears
        // the reference; the cleared reference is what makes the next tap show it again.
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
            return;
        }

        // 显示
        sortPopup = new PopupWindow(sortPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        // Anchored to tvSort so the other option appears directly under the current sort label.
        sortPopup.showAsDropDown(sortBinding.tvSort, 0, 0);
    }

    @Override
    public void onListLoaded(CommonListInfo<CommentInfo> result, boolean isEnd) {
        super.onListLoaded(result, isEnd);
        // A null result skips the count update and leaves the host's previous count in place.
        if (result != null)
            updateCommentCount(result.getTotalNum());
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<CommentInfo> result, boolean isEnd) {
        super.onRefreshLoaded(result, isEnd);
        if (result != null)
            updateCommentCount(result.getTotalNum());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 排序弹框视图初始化
        sortPopupView = LayoutInflater.from(getContext()).inflate(R.layout.app_view_comment_sort, null, false);
        // sortPopupView was inflated just above with no parent because it is shown inside a
        // PopupWindow, not attached to the fragment layout.
        sortTypeText = sortPopupView.findViewById(R.id.tv_sort_type);
        sortTypeText.setOnClickListener(this);
        // The label and the arrow image both route to onClick, where they share the toggle case.
        sortBinding.tvSort.setOnClickListener(this);
        sortBinding.imgSort.setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        // Sets sortBinding, which onViewCreated and toggleSortPopup both dereference, so this must
        // run before either of them.
        sortBinding = FragmentCommentListBinding.inflate(getLayoutInflater());
        return sortBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appId is read before super.onCreate so it is already set if the base class creates the
        // presenter or adapter during its own onCreate. Missing arguments would throw here, so
        // instances should come from newInstance.
        appId = getArguments().getString("appId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getErrorView() {
        // The error placeholder shows getErrorText on the rounded white background, 30dp below the
        // top, and its button reloads the list through listHelper.retry.
        return LoadingOverlay.PlaceholderBuilder.create(2)
                .setText(getErrorText())
                .setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),
                        R.drawable.app_bg_white_bottom_r6, null))
                .setTopOffset(AppUtils.dp2px(30.0F))// 顶部空出的距离

                .setOnClickListener(new View.OnClickListener() {// 重试按钮回调
                    @Override
                    public void onClick(View view) {
                        listHelper.retry();
                    }
                }).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
            case R.id.img_sort:
                toggleSortPopup();
                break;
            // Choosing the option inside the popup first closes the popup, then applies the other
            // sort.
            case R.id.tv_sort_type://弹框内容文字
                if (sortPopup != null) {//隐藏弹框
                    sortPopup.dismiss();
                    sortPopup = null;
                }
                // sortType only takes the values 1 and 2: starting from 1, the first pick sets 2
                // and the next pick sets 1 again.
                sortType = (sortType == 1 ? 2 : 1);// 切换排序
                // swap
                String text = sortTypeText.getText().toString();
                sortTypeText.setText(sortBinding.tvSort.getText());
                sortBinding.tvSort.setText(text);

                // The sort is set before the refresh so that the reloaded first page already uses
                // the new order.
                presenter.setSort(sortType);// 更新presenter
                presenter.refresh();// 刷新评论列表
                break;
        }
    }

    @Override
    protected CommentAdapter createAdapter() {
        return new CommentAdapter(CommentAdapter.MODE_DEFAULT, appId);
    }

    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter(this, appId);
    }

    @Override
    public void onItemClick(int position, CommentInfo item) {
        if (item != null) {
            Navigator.toCommentDetail(appId, item.getCommentId());
        }
    }

    /**
     * 更新评论总数
     *
     * @param commentCount
     */
    public void updateCommentCount(int commentCount) {
        // Only a GameDetailActivity host receives the count; under any other host the call does
        // nothing.
        if (getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).setCommentCount(commentCount);
        }
    }

    @Override
    public View getFooterView() {
        // The footer placeholder is bound to the list and its button asks for a comment.
        // Signed-out users are sent to login with a toast, and signed-in users get the host's
        // write-comment view when the host is a GameDetailActivity.
        return LoadingOverlay.PlaceholderBuilder.create(1)
                .bindRecyclerView(recyclerView)
                .setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),
                        R.drawable.app_bg_white_bottom_r6, null))
                .setTopOffset(AppUtils.dp2px(30.0F))// 顶部空出的距离
                .setOnClickListener(new View.OnClickListener() {// 写评价的回调
                    @Override
                    public void onClick(View view) {
                        if (!UserSession.isLoggedIn()) {
                            // 跳转到登录页
                            Navigator.toLogin();
                            showToast("请先登录");
                        } else {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof GameDetailActivity) {
                                ((GameDetailActivity) activity).showWriteComment();
                            }
                        }
                    }
                }).setText("写写你对游戏的评价").build();
    }
}
