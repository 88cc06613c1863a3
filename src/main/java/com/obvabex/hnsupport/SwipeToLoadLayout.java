/*
 * ViewGroup that stacks a header above and a footer below the child with id swipe_target, and
 * turns vertical drags into an offset that exposes them. Once the content can't scroll further in
 * the drag direction, touch handling sets offset to half the finger distance. A release past the
 * header or footer height enters refreshing or loading-more and calls the matching listener.
 * onLayout places all three views from one value y. Header and footer must be set before the first
 * measure, and the caller ends each state with setRefreshing(false) or setLoadingMore(false).
 */
package com.obvabex.hnsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.obvabex.hnview.HN_SwipeConfig;
import com.obvabex.mylibrary.R;

/**
 * 下拉刷新、上拉加载：头部 + 内容(swipe_target) + 尾部
 */

public class SwipeToLoadLayout extends ViewGroup {
    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * CLASSIC moves the content with the drag; ABOVE keeps it fixed and only slides header and
     * footer.
     */
    private int swipeStyle = HN_SwipeConfig.CLASSIC;
    /**
     * Minimum movement before a gesture counts as a drag, scaled for screen density.
     */
    private int touchSlop;
    private float downY;
    /**
     * True once a gesture has passed canDrag; it decides whether events are taken from children.
     */
    private boolean dragging;
    /**
     * Direction of the current drag, fixed by canDrag when the drag starts.
     */
    private boolean pullDown;
    private int offset;//拖动距离，>0 露出头部，<0 露出尾部

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must carry id swipe_target in XML, while header and footer are added in
        // code.
        targetView = findViewById(R.id.swipe_target);
    }

    public void setRefreshHeaderView(View view) {
        headerView = view;
        addView(view);
    }

    public void setLoadMoreFooterView(View view) {
        footerView = view;
        addView(view);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setSwipeStyle(int swipeStyle) {
        this.swipeStyle = swipeStyle;
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setRefreshing(boolean refreshing) {
        // Ignoring repeat calls keeps the listener from firing twice for one refresh.
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        // Cleared because onLayout falls back to offset once refreshing ends; without this the
        // view would jump back to the last drag position.
        offset = 0;
        requestLayout();
        // The refresh listener must be set before refreshing is switched on.
        if (refreshing) onRefreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) return;
        this.loadingMore = loadingMore;
        offset = 0;
        requestLayout();
        if (loadingMore) onLoadMoreListener.onLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content fills the layout exactly; header and footer keep their own measured heights.
        targetView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int headerHeight = headerView.getMeasuredHeight();
        int footerHeight = footerView.getMeasuredHeight();
        // With header 100 and footer 80, refreshing gives y 100 and loading gives -80; otherwise y
        // is the drag offset, say 60.
        int y = refreshing ? headerHeight : loadingMore ? -footerHeight : offset;
        int top = swipeStyle == HN_SwipeConfig.ABOVE ? 0 : y;//ABOVE：内容不动，头尾盖在内容上
        targetView.layout(0, top, width, top + height);
        // Header bottom sits at y and footer top at height + y, so at y 0 both lie just outside
        // the visible area.
        headerView.layout(0, y - headerHeight, width, y);
        footerView.layout(0, height + y, width, height + y + footerHeight);
    }

    private boolean canDrag(float dy) {
        // No new drag starts while a refresh or load is running, or before the finger passes
        // touchSlop.
        if (refreshing || loadingMore || Math.abs(dy) < touchSlop) return false;
        pullDown = dy > 0;
        // canScrollVertically(-1) false means the content is at its top, so only then can a
        // pull-down take over.
        if (pullDown) return refreshEnabled && !targetView.canScrollVertically(-1);
        return loadMoreEnabled && !targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this is true, later events go to onTouchEvent and the child receives
                // ACTION_CANCEL.
                dragging = canDrag(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is measured from the downY set on DOWN, either here or in onInterceptTouchEvent.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when no child took the gesture.
                if (!dragging) dragging = canDrag(dy);
                if (dragging) {
                    // Clamping stops a pull-down from turning negative if the finger moves back
                    // past its start; dy 251 gives offset 125.
                    offset = (int) (pullDown ? Math.max(0, dy) : Math.min(0, dy)) / 2;//阻尼：移动一半
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                // Only a real finger lift can start an action; a cancel always snaps back.
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // With header 100, offset 100, a 200 px drag, starts the refresh, while 99 snaps
                // back.
                if (release && pullDown && offset >= headerView.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (release && !pullDown && -offset >= footerView.getMeasuredHeight()) {
                    setLoadingMore(true);
                } else {
                    offset = 0;
                    requestLayout();
                }
                return true;
        }
        // Other actions, and a lift that wasn't a drag, get the default ViewGroup handling.
        return super.onTouchEvent(ev);
    }
}
