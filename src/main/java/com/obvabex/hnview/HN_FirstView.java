/*
 * Wraps a given view in an inflated scrolling layout and serves it as one page to HN_DoubleView
 * through SnapPageInterface, reporting whether the scroll has reached the end.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obvabex.mylibrary.R;

/**
 * HN_FirstView
 */

public class HN_FirstView implements HN_DoubleView.SnapPageInterface {
    private LayoutInflater layoutInflater;
    private View view;
    private View rootView;
    private Context context;
    private ScrollView scrollView;
    private LinearLayout linearLayout;

    public HN_FirstView(Context context, View view) {
        layoutInflater = LayoutInflater.from(context);
        this.view = view;
        this.context = context;
        rootView = layoutInflater.inflate(R.layout.view_first, null, false);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview_first);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.linear_first);
        // The caller's view becomes the content of the scroll area.
        linearLayout.addView(view);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        // Always false, so this page never reports itself as being at its top.
        return false;
    }

    @Override
    public boolean isAtBottom() {
        // The page counts as at the bottom once the scroll offset plus the visible height reaches
        // the content height, e.g. 600 + 800 >= 1400.
        return scrollView.getScrollY() + scrollView.getHeight()
                >= scrollView.getChildAt(0).getMeasuredHeight();
    }

}
