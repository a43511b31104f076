/*
 * Fills a coin record row with its date, coin amount and type; a null record leaves the row's
 * previous text in place.
 */
package app.adapter;

import com.norvatro.android.data.entity.CoinJzInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.CoinJzHolder;

public class CoinJzAdapter extends BaseRecyclerAdapter<CoinJzInfo, CoinJzHolder> {

    @Override
    public void bindItem(CoinJzHolder holder, CoinJzInfo item, int position) {
        if (item != null) {
            holder.dateView.setText(item.getDateTime());
            holder.coinView.setText(item.getCoin());
            holder.typeView.setText(item.getType());
        }
    }
}
