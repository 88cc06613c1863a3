/*
 * Holds only an interface: each page supplies its root view and reports whether it sits at its top
 * or bottom.
 */
package com.obvabex.hnview;

import android.view.View;

public class HN_DoubleView {

    /**
     * 上下两页中的一页(HN_FirstView / HN_SecondView)
     */
    public interface SnapPageInterface {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }
}
