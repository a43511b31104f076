/*
 * Holds one static RecyclerView.RecycledViewPool for the process; all three getters return that
 * same instance.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One view pool shared by the app's game lists, so their rows are reused across lists.
 */
public class RecyclerPoolProvider {
    /**
     * Rows are only reused between lists whose adapters use the same view types.
     */
    private static final RecyclerView.RecycledViewPool POOL = new RecyclerView.RecycledViewPool();

    public static RecyclerView.RecycledViewPool get() {
        return POOL;
    }

    public static RecyclerView.RecycledViewPool getPool() {
        return POOL;
    }

    public static RecyclerView.RecycledViewPool getSharedPool() {
        return POOL;
    }
}
