/*
 * Gives each item a gap after it, and fills the gap strips with the paint's color. getItemOffsets
 * reserves the space and onDraw paints the strips under the items. Both use the same rule for
 * direction: down for vertical lists, right for horizontal ones. The item count comes from the
 * RecyclerView state, so the last item gets the edge offset instead of a gap.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space px after every item but the last, painted in color, with edge px before the
 * first and after the last item; follows the list's orientation.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;
    /**
     * Only its color is set; with the default fill style, each strip is drawn as a solid block.
     */
    private final Paint paint = new Paint();

    public SpacingItemDecoration(int space, int edge, int color) {
        this.space = space;
        this.edge = edge;
        paint.setColor(color);
    }

    private static boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager counts as vertical. A GridLayoutManager is
        // a LinearLayoutManager, so its own orientation is used.
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // Example with 3 items, edge = 8 and space = 4: item 0 gets 8 before and 4 after, item 1
        // gets 0 and 4, item 2 gets 0 and 8. A single item gets 8 on both sides.
        int before = position == 0 ? edge : 0;
        int after = position == last ? edge : space;
        if (vertical(parent)) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The last item is skipped, so only the space strips are painted; the edge areas stay
            // unpainted.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (vertical) {
                // The strip starts at the child's bottom and is space px tall, which is exactly
                // the offset reserved after it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            }
        }
    }
}
