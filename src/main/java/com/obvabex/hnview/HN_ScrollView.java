/*
 * Builds a pull-to-refresh scrolling page. It inflates a layout that holds a SwipeToLoadLayout
 * around a ScrollView, puts the caller's view inside the ScrollView, and installs header and
 * footer views colored from HN_SwipeConfig. The object registers itself as both listeners and
 * forwards refresh and load-more gestures to the config's if_pullAndRefresh callback. Callers add
 * getView_father to their own hierarchy and use the start and stop methods to set the layout's
 * refreshing and loading flags.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.obvabex.hnsupport.OnLoadMoreListener;
import com.obvabex.hnsupport.OnRefreshListener;
import com.obvabex.hnsupport.SwipeToLoadLayout;
import com.obvabex.mylibrary.R;

public class HN_ScrollView implements OnRefreshListener, OnLoadMoreListener {
    SwipeToLoadLayout swipeToLoadLayout;
    LayoutInflater layoutInflater;
    ScrollView scrollView;
    Context context;
    View view_father;
    View view_son;
    HN_SwipeConfig hn_swipeConfig;
    /**
     * exec runs from the constructor, so hn_swipeConfig must be non-null and fully set when
     * passed.
     */
    public HN_ScrollView(Context context, View view_son, HN_SwipeConfig hn_swipeConfig){
        this.context = context;
        this.view_son = view_son;
        this.hn_swipeConfig = hn_swipeConfig;
        exec();
    }


    public void exec(){
        layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root has no layout params until the caller adds it to
        // a container.
        view_father = layoutInflater.inflate(R.layout.view_scrollview, null, false);
        scrollView = (ScrollView) view_father.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view_father.findViewById(R.id.swipeToLoadLayout);
        // A ScrollView takes a single direct child, and addView throws if view_son already has a
        // parent.
        scrollView.addView(view_son);

        
        View headView = HN_HeadAndFooter.getHeadView(context, swipeToLoadLayout, hn_swipeConfig.head_bg_color, hn_swipeConfig.head_text_color);
        swipeToLoadLayout.setRefreshHeaderView(headView);
        
        View footerView = HN_HeadAndFooter.getFooterView(context, swipeToLoadLayout, hn_swipeConfig.footer_bg_color,hn_swipeConfig.footer_text_color);
        swipeToLoadLayout.setLoadMoreFooterView(footerView);
       
        swipeToLoadLayout.setRefreshEnabled(hn_swipeConfig.RefreshEnabled);
        swipeToLoadLayout.setLoadMoreEnabled(hn_swipeConfig.LoadMoreEnabled);
       
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setSwipeStyle(hn_swipeConfig.swipeToLoadLayout_type);
    }

    @Override
    public void onLoadMore() {
        // Calls the config callback directly, so if_pullAndRefresh must be set before the first
        // gesture.
        hn_swipeConfig.if_pullAndRefresh.hnLoadMore();
    }

    @Override
    public void onRefresh() {
        hn_swipeConfig.if_pullAndRefresh.hnRefresh();
    }


    public void stopRefresh(){
        swipeToLoadLayout.setRefreshing(false);
    }

    public void stopLoadMore(){
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void startRefresh(){
        swipeToLoadLayout.setRefreshing(true);
    }

    public void startLoadMore(){
        swipeToLoadLayout.setLoadingMore(true);
    }

    public View getView_father(){
        return view_father;
    }
}
