/*
 * Rebate list for the signed-in user, under a header holding intro text, a tips carousel and a
 * divider line. RebatePresenter loads the list and calls back showTips, showNotices, showRebate
 * and clearRebate. The payTime of the first item from a first-page load or refresh is kept in a
 * static field. When the user is signed out or the presenter reports failure, the screen asks the
 * user to sign in, and refresh opens the login page instead of reloading.
 */
package app.bravelor;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.RebateInfo;
import com.norvatro.android.ui.widget.container.RebateTipsCollectionView;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.ui.helper.ListPresenter;
import app.ui.helper.Navigator;
import app.presenter.RebatePresenter;
import app.adapter.RebateAdapter;

public class RebateFragment extends BaseListFragment<RebatePresenter, RebateInfo> implements RebatePresenter.RebateView {
    /**
     * 最新一笔交易时间
     */
    public static Long payTime;

    /**
     * Header views found in getHeaderView and then used by the show and clear callbacks.
     */
    private TextView introView;
    private RebateTipsCollectionView tipsView;
    private View lineView;

    public static RebateFragment newInstance() {
        return new RebateFragment();
    }

    /**
     * Stores the first item's time in a static field, so it is shared by every instance and
     * outlives this fragment; an empty or null list leaves it unchanged.
     */
    private void savePayTime(List<RebateInfo> datas) {
        if (datas != null && datas.size() > 0) {
            payTime = datas.get(0).getPayTime();
        }
    }

    @Override
    public void onListLoaded(CommonListInfo<RebateInfo> result, boolean isEnd) {
        super.onListLoaded(result, isEnd);
        // Only the first page sets payTime, so paging further down the list does not replace it.
        if (adapter.getPageInfo().getPage() == 1) {
            savePayTime(result.getList());
        }
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<RebateInfo> result, boolean isEnd) {
        super.onRefreshLoaded(result, isEnd);
        savePayTime(result.getList());
    }

    @Override
    public void showNotices(List<String> notices) {

        // The tips and the divider are shown together only when there is at least one notice;
        // otherwise both are hidden.
        if (tipsView != null && notices != null && notices.size() > 0) {
            tipsView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            tipsView.setDatas(notices);
        } else {
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
            }
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // A failed presenter puts the list into the error state before the base empty handling
        // runs, so the sign-in text from getErrorText can appear in place of the plain empty text.
        if (getPresenter().isFailed()) {
            listHelper.showState(ListPresenter.STATE_ERROR);
        }
        super.showEmpty();
    }

    @Override
    public void showRebate(RebateInfo item) {
        Navigator.toRebate(item, 1);
    }

    @Override
    public View getHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_rebate_list, null);
        introView = headerView.findViewById(R.id.tv_rebate_intro);
        tipsView = headerView.findViewById(R.id.collection_rebate_tips);
        lineView = headerView.findViewById(R.id.view_line);
        return headerView;
    }

    /**
     * Refresh goes to login under the same condition that getErrorText uses for its sign-in
     * message, so the retry action and the text agree.
     */
    @Override
    public void refreshData() {
        // 未登录或加载失败时跳转到登录页
        if (!UserSession.isLoggedIn()
                || getPresenter().isFailed()) {
            Navigator.toLogin();
        } else {
            super.refreshData();
        }
    }

    @Override
    public String getLoadingText() {
        return "暂无可申请的返利\n如有疑问，请联系客服";
    }

    @Override
    public String getErrorText() {
        // Same condition as refreshData, so the text matches what retry will do.
        if (!UserSession.isLoggedIn()
                || getPresenter().isFailed()) {
            return "请登录后查看返利信息";
        }
        return super.getErrorText();
    }

    /**
     * 清空界面
     */
    @Override
    public void clearRebate() {
        // Puts the screen into the error state and empties the list and every header part, leaving
        // only the text from getErrorText.
        listHelper.showState(ListPresenter.STATE_ERROR);
        tipsView.setDatas(new ArrayList<>());
        adapter.clearData();
        introView.setVisibility(View.GONE);
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
        lineView.setVisibility(View.GONE);
    }

    @Override
    protected RebateAdapter createAdapter() {
        // The adapter receives the presenter, so the presenter has to exist before this runs.
        return new RebateAdapter(presenter);
    }

    @Override
    public RebatePresenter createPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public void showTips(String tips) {
        // The tips text is HTML and is rendered through Html.fromHtml; empty or null text hides
        // the intro.
        if (!TextUtils.isEmpty(tips)) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(Html.fromHtml(tips));
        } else {
            introView.setVisibility(View.GONE);
        }
    }
}
