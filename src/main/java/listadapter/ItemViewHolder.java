/*
 * A RecyclerView row that keeps its binding, so bound views are reached without findViewById.
 */
package listadapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder that keeps the row's view binding.
 */
public class ItemViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public ItemViewHolder(B binding) {
        // The binding's root view becomes the holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
