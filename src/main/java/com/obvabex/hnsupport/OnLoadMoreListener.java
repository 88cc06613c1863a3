/*
 * SwipeToLoadLayout calls this each time its loading-more state switches on.
 */
package com.obvabex.hnsupport;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
