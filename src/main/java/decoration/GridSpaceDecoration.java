/*
 * Spaces the cells of a grid by giving each cell side offsets, worked out from its column, so that
 * every column keeps the same width while the gaps between columns add up to hSpace. Every row
 * after the first gets vSpace above it. The outer edges of the grid get no space.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: hSpace between columns, vSpace between rows, none at
 * the outer edges.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int hSpace;
    private final int vSpace;

    public GridSpaceDecoration(int hSpace, int vSpace) {
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a GridLayoutManager is treated as a single column.
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Working the column out from the position assumes every item spans one cell.
        int column = position % spans;
        // Each cell gives up the same width, so the columns stay equal.
        outRect.left = column * hSpace / spans;
        // Worked example with spans = 3 and hSpace = 30. Column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, column 2 gets 20 and 0. Each gap between neighbours is 20 + 10 = 30,
        // and each cell loses 20 in all.
        outRect.right = hSpace - (column + 1) * hSpace / spans;
        // Items in the first row, positions 0 to spans - 1, get no top offset, so no space is
        // added above the grid.
        if (position >= spans) {
            outRect.top = vSpace;
        }
    }
}
