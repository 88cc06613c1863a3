/*
 * Sets up a SwipeToLoadLayout the caller already has. It installs header and footer views colored
 * from HN_SwipeConfig, applies the enabled flags and the swipe style, and registers itself as the
 * refresh and load-more listener, forwarding both gestures to the config's if_pullAndRefresh. The
 * start and stop methods set the layout's refreshing and loading flags. The setup matches
 * HN_ScrollView, minus the inflated scroll container.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.view.View;

import com.obvabex.hnsupport.OnLoadMoreListener;
import com.obvabex.hnsupport.OnRefreshListener;
import com.obvabex.hnsupport.SwipeToLoadLayout;

public class HN_Swipe implements OnRefreshListener, OnLoadMoreListener {
    SwipeToLoadLayout swipeToLoadLayout;
    Context context;
    HN_SwipeConfig hn_swipeConfig;

    /**
     * exec runs from the constructor, so swipeToLoadLayout and hn_swipeConfig must be non-null
     * when passed.
     */
    public HN_Swipe(Context context, SwipeToLoadLayout swipeToLoadLayout, HN_SwipeConfig hn_swipeConfig){
        this.context = context;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.hn_swipeConfig = hn_swipeConfig;
        exec();
    }


    public void exec(){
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

}
