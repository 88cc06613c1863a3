/*
 * Reuses HN_DividerList with its two boolean flags both set to true.
 */
package com.obvabex.hnview;

/**
 * 网格分割线: 每项下方和右侧
 */

public class HN_DividerGrid extends HN_DividerList {

    public HN_DividerGrid(int size, int color) {
        super(size, color, true, true);
    }
}
