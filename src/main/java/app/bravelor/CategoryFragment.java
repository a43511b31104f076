/*
 * Shows the game hall: a tab bar of app categories headed by a ranking tab, a header with sort
 * buttons and a three-app podium, and the paged app list below. The presenter delivers categories
 * to showClasses, and picking a tab passes its class id back to the presenter through setClassId.
 * Loaded pages come back through onListLoaded and onRefreshLoaded. Each first calls
 * updateSortState, which hides the sort buttons and switches the adapter type when no class id is
 * set. It then calls bindTopApps, which moves the first three apps into the podium when there are
 * at least three. A class id passed in the arguments is kept until the tabs exist and is then
 * selected once.
 */
package app.bravelor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.android.common.base.AppListFragment;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.ClassInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import java.util.ArrayList;

import app.adapter.AppListAdapter;
import app.binding.GameHubHeaderBinding;
import app.binding.GameRankBinding;
import app.binding.TopAppsBinding;
import app.ui.helper.VideoAutoPlayHelper;
import app.presenter.ClassAppList;

import util.ImageLoader;

public class CategoryFragment extends AppListFragment<ClassAppList> implements ClassAppList.ClassAppListView, View.OnClickListener {
    private GameRankBinding binding;
    private AppListAdapter listAdapter;
    /**
     * True until the first onListLoaded; only that first page has its top three pulled into the
     * podium, and later pages are appended whole.
     */
    private boolean firstLoad = true;

    private GameHubHeaderBinding contentBinding;
    /**
     * Podium apps, all three set together by bindTopApps and read by the podium click handlers.
     */
    private AppInfo firstTopApp;
    private AppInfo secondTopApp;
    private AppInfo thirdTopApp;
    /**
     * A class tapped on the home page before this page existed (HomeClassView), selected once the
     * classes arrive.
     */
    private String pendingClassId;

    @Override
    protected View createContentView() {
        binding = GameRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getHeaderView() {
        contentBinding = GameHubHeaderBinding.inflate(getLayoutInflater());
        contentBinding.tvSortOne.setOnClickListener(this);
        contentBinding.tvSortThree.setOnClickListener(this);
        contentBinding.topApps.layoutSecond.setOnClickListener(this);
        contentBinding.topApps.layoutFirst.setOnClickListener(this);
        contentBinding.topApps.layoutThird.setOnClickListener(this);

        // Needs presenter and listAdapter to exist already, since updateSortState reads the class
        // id and sets the adapter type.
        updateSortState();
        return contentBinding.getRoot();
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        binding.titleBar.tvTitle.setVisibility(View.VISIBLE);
        binding.titleBar.tvTitle.setText("游戏大厅");
        initStatusBar();
        if (getArguments() != null) {
            pendingClassId = getArguments().getString("classId");
            // Removed once read, so the id is taken from the arguments only once even if initViews
            // runs again with the same arguments.
            getArguments().remove("classId");
        }
    }
    private void initStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).titleBar(binding.titleBar.getRoot()).statusBarDarkFont(true).init();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    // 点击排序按钮切换排序，点击头部前三名条目进入相应的游戏详情
    @Override
    public void onClick(View view) {
        if (view == contentBinding.tvSortThree) {
            presenter.setSort(3);
            return;
        }
        if (view == contentBinding.tvSortOne) {
            presenter.setSort(1);
            return;
        }
        //头部三个等级游戏条目
        TopAppsBinding topApps = contentBinding.topApps;
        // The three podium fields are only ever filled together by bindTopApps, so a null
        // secondTopApp means the podium is empty and the tap is ignored.
        if (view == topApps.layoutSecond) {
            if (secondTopApp == null) {
                return;
            }
            onItemClick(0, secondTopApp);
            return;
        }
        if (view == topApps.layoutFirst) {
            if (secondTopApp == null) {
                return;
            }
            onItemClick(0, firstTopApp);
            return;
        }
        if (view == topApps.layoutThird) {
            if (secondTopApp == null) {
                return;
            }
            onItemClick(0, thirdTopApp);
        }
    }
    // 创建getAdapter
    @Override
    protected AppListAdapter createAdapter() {
        listAdapter = super.createAdapter();
        return listAdapter;
    }

    // 创建Presenter
    @Override
    public ClassAppList createPresenter() {
        return new ClassAppList(this);
    }

    /**
     * An empty class id means the ranking tab, so the sort buttons are hidden and the adapter uses
     * type 2. Any other tab shows the buttons, uses type 1 and marks the button matching the sort;
     * any sort other than 1 selects the sort-3 button.
     */
    private void updateSortState() {
        if (TextUtils.isEmpty(presenter.getClassId())) {
            contentBinding.layoutBtn.setVisibility(View.GONE);
            listAdapter.setType(2);
            return;
        }
        contentBinding.layoutBtn.setVisibility(View.VISIBLE);
        listAdapter.setType(1);
        if (presenter.getSort() == 1) {
            contentBinding.tvSortOne.setSelected(true);
            contentBinding.tvSortThree.setSelected(false);
        } else {
            contentBinding.tvSortOne.setSelected(false);
            contentBinding.tvSortThree.setSelected(true);
        }
    }

    /**
     * Forwards the tapped tab's class id to the presenter; for the ranking tab this id is null.
     */
    private void onClassSelected(ClassInfo info) {
        presenter.setClassId(info.getClassId());
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    // 将分类填充到顶部分类栏
    @Override
    public void showClasses(ArrayList<ClassInfo> classes) {
        // 如果为空，跳出
        if (classes == null) {
            return;
        }
        // 在首位插入“排行”分类
        ClassInfo topInfo = new ClassInfo();
        topInfo.setClassId(null);
        topInfo.setClassName("排行");
        classes.add(0, topInfo);
        binding.classTabView.setVisibility(View.VISIBLE);
        binding.classTabView.setDatas(classes);
        binding.classTabView.setSortTypeAction(info -> onClassSelected(info));
        // Runs after setDatas so the tab to select already exists; clearing pendingClassId keeps a
        // later showClasses from selecting it again.
        selectClass(pendingClassId);
        pendingClassId = null;

    }

    @Override
    public void selectClass(String classId) {
        // Null or empty ids are ignored, which leaves the current tab selected.
        if (!TextUtils.isEmpty(classId)) {
            binding.classTabView.selectByClassId(classId);
        }
    }

    /**
     * Joins the two category names with a middle dot. For example, "RPG" and "Card" give
     * "RPG·Card", while "RPG" alone gives "RPG".
     */
    private void bindAppItem(AppInfo info, ImageView icon, TextView name, TextView classes) {
        ImageLoader.loadRound(getContext(), info.getIcon(), icon, 9);
        name.setText(info.getAppName());
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getClassName())) {
            sb.append(info.getClassName());
        }
        if (!TextUtils.isEmpty(info.getSecondClassName())) {
            sb.append("·");
            sb.append(info.getSecondClassName());
        }
        classes.setText(sb.toString());
    }

    /**
     * With a null list or fewer than three apps, the podium is hidden, setStartAtFour(false) is
     * passed to the adapter, and the data is returned untouched. Otherwise the first three apps
     * fill the podium, each player view is tagged with its app and refreshed, and the returned
     * list starts at the fourth app. For example, 20 apps leave 17 in the list, the original
     * indices 3 to 19.
     */
    private CommonListInfo<AppInfo> bindTopApps(CommonListInfo<AppInfo> data) {
        // 如果数据大小小于3，也就是少于前三，设置隐藏
        if (data == null || data.getList() == null || data.getList().size() < 3) {
            contentBinding.topApps.getRoot().setVisibility(View.GONE);
            listAdapter.setStartAtFour(false);
            return data;
        }
        listAdapter.setStartAtFour(true);
        contentBinding.topApps.getRoot().setVisibility(View.VISIBLE);
        firstTopApp = data.getList().get(0);
        contentBinding.topApps.firstPlayer.setTag(firstTopApp);
        contentBinding.topApps.firstPlayer.refreshState();
        bindAppItem(firstTopApp, contentBinding.topApps.ivFirstIcon, contentBinding.topApps.tvFirstName, contentBinding.topApps.tvFirstClass);
        secondTopApp = data.getList().get(1);
        contentBinding.topApps.secondPlayer.setTag(secondTopApp);
        contentBinding.topApps.secondPlayer.refreshState();
        bindAppItem(secondTopApp, contentBinding.topApps.ivSecondIcon, contentBinding.topApps.tvSecondName, contentBinding.topApps.tvSecondClass);
        thirdTopApp = data.getList().get(2);
        contentBinding.topApps.thirdPlayer.setTag(thirdTopApp);
        contentBinding.topApps.thirdPlayer.refreshState();
        bindAppItem(thirdTopApp, contentBinding.topApps.ivThirdIcon, contentBinding.topApps.tvThirdName, contentBinding.topApps.tvThirdClass);
        // 从第三个位置开始截取：当采用subList函数二者公用一个数据，即采用引用传递(引用同一块地址)，改变一个会改变另一个；
        data.setList(data.getList().subList(3, data.getList().size()));
        return data;
    }

    @Override
    public void onListLoaded(CommonListInfo<AppInfo> data, boolean isEnd) {
        // Runs before the data is handed to the base class, so the adapter type matches the
        // current tab when rows are bound.
        updateSortState();
        if (firstLoad) {
            firstLoad = false;
            data = bindTopApps(data);
        }
        super.onListLoaded(data, isEnd);
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<AppInfo> data, boolean isEnd) {
        updateSortState();
        // A refresh replaces the whole list, so the podium is rebuilt from the new first three
        // every time, not just on the first load.
        data = bindTopApps(data);
        super.onRefreshLoaded(data, isEnd);
        recyclerView.scrollToPosition(0);

        // 延迟后自动播放列表中的视频
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoAutoPlayHelper.getInstance().autoPlay(recyclerView);
            }
        }, 500L);
    }
}
