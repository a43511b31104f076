/*
 * A goods search screen that alternates between a tag cloud of past searches and the result list.
 * Searches started from the search icon or a history tag are saved to the history before calling
 * the presenter. The keyboard's search action calls the presenter without saving. The history is
 * held twice, as keyword strings in searchHistory and as TagInfo objects in historyTags. These two
 * lists are kept aligned by index, capped at ten entries, and written back through AccountManager
 * after each change.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.CommonListInfo;
import com.norvatro.android.data.entity.GoodsInfo;
import com.norvatro.android.data.entity.TagInfo;

import app.adapter.GoodsAdapter;
import databinding.SearchTransGoodsActivityBinding;
import app.ui.helper.AccountManager;
import app.ui.helper.Navigator;
import app.presenter.GoodsSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchTransGoodsActivity extends BaseListActivity<GoodsSearchPresenter, GoodsInfo> implements GoodsSearchPresenter.GoodsSearchView, View.OnClickListener {

    private SearchTransGoodsActivityBinding binding;

    @Override
    protected View createContentView() {
        binding = SearchTransGoodsActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean needRefresh() {
        return false;
    }

    /**
     * Every load, successful or not, hides the history and shows the list area; only a non-empty
     * result also scrolls back to the first item and anchors the list from the top.
     */
    @Override
    public void onRefreshLoaded(CommonListInfo<GoodsInfo> data, boolean success) {
        super.onRefreshLoaded(data, success);
        binding.layoutHistory.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            layoutManager.setStackFromEnd(false);
        }
    }

    /**
     * Keeps the list area visible so the base class's empty state shows in place of the history.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        binding.layoutHistory.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        binding.layoutHistory.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected GoodsAdapter createAdapter() {
        return new GoodsAdapter();
    }

    @Override
    public GoodsSearchPresenter createPresenter() {
        return new GoodsSearchPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field brings the history tags back without clearing the previous
                // results from the list.
                if (TextUtils.isEmpty(s)) {
                    binding.layoutHistory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching from the keyboard skips saveSearchHistory, so these keywords are
                    // not recorded; false reports the action as unhandled.
                    presenter.search(binding.etSearch.getText().toString());
                    return false;
                }
                return false;
            }
        });

        // A tagged search is replayed through onTagClicked, which goes through the search icon's
        // click path.
        binding.tagLayout.setOnTagClickListener(data -> onTagClicked(data));

        binding.layoutHistory.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        // Rebuilding from scratch keeps historyTags in one-to-one index order with searchHistory,
        // which saveSearchHistory relies on when it removes or moves entries by index.
        historyTags.clear();
        for (String tag : searchHistory) {
            historyTags.add(createTagInfo(tag));
        }
        binding.tagLayout.setTags(historyTags);

        binding.btnBack.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
    }

    /**
     * Loaded once when the activity is constructed; this list is changed in place and passed back
     * to setSearchHistory after each change.
     */
    List<String> searchHistory = AccountManager.getInstance().getSearchHistory();
    List<TagInfo> historyTags = new ArrayList<>(searchHistory.size());

    //保存搜索历史记录
    private void saveSearchHistory(String name) {
        // An empty keyword is not recorded, although onClick still passes it to the presenter.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // A repeat search moves the existing entry to the front in both lists. For example, [a, b,
        // c] searched with "b" becomes [b, a, c], and the tag objects are reused rather than
        // rebuilt.
        for (int i = 0; i < searchHistory.size(); i++) {
            if (name.equals(searchHistory.get(i))) {
                searchHistory.remove(i);
                searchHistory.add(0, name);
                TagInfo temp = historyTags.remove(i);
                historyTags.add(0, temp);//将历史记录移动到最前方
                AccountManager.getInstance().setSearchHistory(searchHistory);
                binding.tagLayout.setTags(historyTags);
                return;
            }
        }

        //超过10条时移除最旧的记录，再将新的历史记录放到最前方
        if (searchHistory.size() >= 10) {
            int last = searchHistory.size() - 1;
            searchHistory.remove(last);
            historyTags.remove(last);
        }
        searchHistory.add(0, name);
        historyTags.add(0, createTagInfo(name));

        AccountManager.getInstance().setSearchHistory(searchHistory);

        binding.tagLayout.setTags(historyTags);
    }

    //创建搜索记录的Tag
    private TagInfo createTagInfo(String name) {
        // Every history tag gets the same fixed background and text colors as hex strings.
        TagInfo tag = new TagInfo();
        tag.setTag(name);
        tag.setColor("#F4F4F4");
        tag.setTextColor("#999999");
        return tag;
    }

    //点击搜索记录
    private void onTagClicked(TagInfo tag) {
        binding.etSearch.setText(tag.getTag());
        // performClick routes through onClick, so a tag search also moves that keyword to the
        // front of the history.
        binding.ivSearch.performClick();
    }

    @Override
    public void onItemClick(int position, GoodsInfo data) {
        if (data != null) {
            Navigator.toGoodsDetail(data.getId());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            hideSoftKeyboard();
            onBackPressed();
        } else if (id == R.id.iv_search) {
            // Focus is cleared and the keyboard hidden before the keyword is read, saved and
            // searched.
            binding.etSearch.clearFocus();
            hideSoftKeyboard();
            String keyword = binding.etSearch.getText().toString();
            saveSearchHistory(keyword);
            presenter.search(keyword);
        }
    }

    @Override
    public String getLoadingText() {
        // A fixed message, "no related content yet", returned to the base list class.
        return "暂无相关内容";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the binding created in createContentView, which is called before this runs, to
        // supply the status bar view.
        ImmersionBar.with(this)
                .titleBar(binding.statusBarView)
                .init();
    }
}
