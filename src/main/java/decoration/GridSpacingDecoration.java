/*
 * Sets up the grid spacing as a fixed 10dp between columns and between rows.
 */
package decoration;

import util.AppUtils;

/**
 * Grid gaps of 10dp both ways.
 */
public class GridSpacingDecoration extends GridSpaceDecoration {
    public GridSpacingDecoration() {
        // Turns dp into pixels when the decoration is built, so the gap follows the screen
        // density.
        super(AppUtils.dp2px(10.0F), AppUtils.dp2px(10.0F));
    }
}
