/*
 * SwipeToLoadLayout calls this each time its refreshing state switches on.
 */
package com.obvabex.hnsupport;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh();
}
