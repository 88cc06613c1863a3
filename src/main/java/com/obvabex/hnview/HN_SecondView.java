/*
 * Wraps a caller's view in an inflated ScrollView and LinearLayout and serves it as a page for
 * HN_DoubleView.SnapPageInterface. The top check reads the ScrollView's scroll offset, and the
 * bottom check always reports false.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obvabex.mylibrary.R;

public class HN_SecondView implements HN_DoubleView.SnapPageInterface{
    private View view;
    private Context context;
    private View rootView;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private LayoutInflater layoutInflater;

    public HN_SecondView(Context context, View view) {
        layoutInflater = LayoutInflater.from(context);
        this.view = view;
        this.context = context;
        rootView = layoutInflater.inflate(R.layout.view_second,null,false);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview_second);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.linear_second);
        // The view is added to the LinearLayout inside the ScrollView, so it must not already have
        // a parent.
        linearLayout.addView(view);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        return scrollView.getScrollY()==0;
    }

    @Override
    public boolean isAtBottom() {
        return false;
    }
}
