/*
 * Base RecyclerView adapter that owns its own copy of the items and adds lookups, click wiring and
 * a page counter. Subclasses create and bind their holders and call bindClicks for each new
 * holder; the click listeners then read the item at the holder's current position through getItem,
 * so they see the data as it stands at tap time. Key lookups go through getItemKey, which
 * subclasses override; the id-named lookups run the same search.
 */
package recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items: the data, lookups by the key that getItemKey gives, row and
 * child-view clicks, and the page the list has loaded up to (set by ListPresenter).
 */
public abstract class BaseItemAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A tap on a row.
     */
    public interface OnItemSelectListener<M> {
        void onItemSelected(int position, M item);
    }

    /**
     * A tap on a view inside a row, registered by its id.
     */
    public interface ItemClickListener<M> {
        void onItemClick(View view, int position, M item);
    }

    /**
     * Fired on a row tap just before OnItemSelectListener, with the same position and item.
     */
    public interface OnSelectionChangedListener<M> {
        void onSelectionChanged(int position, M item);
    }

    public static class PageInfo {
        /**
         * Starts at 0; this class never changes it.
         */
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    /**
     * The adapter's own list; setData and addData copy into it, so later changes to the list a
     * caller passed in are not seen.
     */
    private final List<M> data = new ArrayList<>();
    private final PageInfo pageInfo = new PageInfo();
    private final SparseArray<ItemClickListener<M>> childClickListeners = new SparseArray<>();
    private OnItemSelectListener<M> itemSelectListener;
    private OnSelectionChangedListener<M> selectionChangedListener;
    /**
     * Null until the adapter is attached to a RecyclerView.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<M> getData() {
        // The live internal list, not a copy; changing it directly needs a matching notify call.
        return data;
    }

    public void setData(List<M> list) {
        // Clears first, so null or an empty list leaves the adapter empty; notifyDataSetChanged
        // redraws every row.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void submitList(List<M> list) {
        setData(list);
    }

    public void addData(Collection<? extends M> list) {
        // Null or empty input changes nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addItem(M item) {
        data.add(item);
        // The new item is last, so its position is the new size minus one: with 3 items, the
        // fourth is inserted at 3.
        notifyItemInserted(data.size() - 1);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        // Out-of-range positions, including -1 from a failed key search, give null instead of
        // throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public M getDataAt(int position) {
        return getItem(position);
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * The key of an item for the lookups below; without one an item is never found by key.
     */
    public String getItemKey(M item) {
        return null;
    }

    public int getPositionByKey(String key) {
        // Linear scan, so the first matching item wins when keys repeat; null items are skipped
        // and getItemKey is never called on them.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && TextUtils.equals(getItemKey(data.get(i)), key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfId(String id) {
        return getPositionByKey(id);
    }

    public M findItemByKey(String key) {
        return getItem(getPositionByKey(key));
    }

    public M findItemById(String id) {
        return findItemByKey(id);
    }

    public M getItemByModId(String modId) {
        return findItemByKey(modId);
    }

    public void setOnItemSelectListener(OnItemSelectListener<M> listener) {
        itemSelectListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener<M> listener) {
        selectionChangedListener = listener;
    }

    public void addChildClickListener(int viewId, ItemClickListener<M> listener) {
        // Keyed by view id, so a second listener for the same id replaces the first; only
        // listeners added before a holder goes through bindClicks are wired into that holder.
        childClickListeners.put(viewId, listener);
    }

    public void setOnItemChildClickListener(int viewId, ItemClickListener<M> listener) {
        addChildClickListener(viewId, listener);
    }

    /**
     * Wires the row and its registered child views to the listeners; called once per new holder.
     */
    protected void bindClicks(final VH holder) {
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, not at bind time, because a recycled or moved holder may show a
            // different item; NO_POSITION means the row is being removed or the layout is pending,
            // so the tap is ignored.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectionChangedListener != null) {
                selectionChangedListener.onSelectionChanged(position, getItem(position));
            }
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(position, getItem(position));
            }
        });
        for (int i = 0; i < childClickListeners.size(); i++) {
            final ItemClickListener<M> listener = childClickListeners.valueAt(i);
            // Views this row's layout lacks are skipped.
            View child = holder.itemView.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position, getItem(position));
                    }
                });
            }
        }
    }
}
