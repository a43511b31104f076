/*
 * Shows goods trade records that the caller already holds, so nothing is fetched by id.
 * newInstance packs the list as a parcelable array, onCreate unpacks it, and createPresenter
 * passes it to GoodsDateListPresenter for display through GoodsRecordAdapter.
 */
package app.bravelor;

import android.os.Bundle;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.GoodsInfoAndDate;

import java.util.ArrayList;
import java.util.List;

import app.presenter.GoodsDateListPresenter;
import app.adapter.GoodsRecordAdapter;

public class GoodsTradeFragment extends BaseListFragment<GoodsDateListPresenter, GoodsInfoAndDate>
        implements GoodsDateListPresenter.GoodsDateListView {
    /**
     * Records handed in by the caller, or a new empty list when the fragment has no arguments.
     */
    private List<GoodsInfoAndDate> goodsList;

    public static GoodsTradeFragment newInstance(ArrayList<GoodsInfoAndDate> result) {
        GoodsTradeFragment fragment = new GoodsTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("goodsList", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Unpacked before super.onCreate so the list is ready if the presenter is created
            // there; the call returns null if the bundle lacks the "goodsList" key.
            goodsList = args.getParcelableArrayList("goodsList");
        } else {
            goodsList = new ArrayList<>();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getLoadingText() {
        return "暂无交易信息";
    }

    @Override
    public String getEmptyText() {
        // Overrides only to call super, so the empty text stays the base class's.
        return super.getEmptyText();
    }

    @Override
    protected GoodsRecordAdapter createAdapter() {
        return new GoodsRecordAdapter();
    }

    @Override
    public GoodsDateListPresenter createPresenter() {
        return new GoodsDateListPresenter(this, goodsList);
    }
}
