/*
 * Configures a RecyclerView in one step from an HN_RecyclerConfig. The constructor copies the
 * settings, then exec binds the adapter, picks a layout manager, adds a divider and sets nested
 * scrolling, in that order. The layout is chosen by orientation (true for vertical) and by type:
 * list, grid, or staggered grid with spanCount columns or rows. Dividers come from HN_DividerList
 * or HN_DividerGrid; staggered grids get none.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.obvabex.hnnet.HN_Log;

/**
 * Recycler
 */

public class HN_Recycler {
    private static final String TAG = "HN_Recycler";

    /**
     * Values for Recycler_Type. Any other value sets neither a layout manager nor a divider.
     */
    private static final int Recycle_List = 0;
    private static final int Recycle_Grid = 1;
    private static final int Recycle_Stagger = 2;

    Context context;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    HN_DividerList hn_dividerList;
    HN_DividerGrid hn_dividerGrid;

    private RecyclerView.Adapter adapter;
    private int divider_size = 5;
    private int divider_color = 0XFF969696;
    /**
     * true means vertical, false means horizontal.
     */
    private boolean orientation = true;
    private boolean isDivider = false;
    /**
     * Passed to setHasFixedSize; forced to false for staggered layouts.
     */
    private boolean isFixItem = true;
    /**
     * Passed to setNestedScrollingEnabled, so false keeps the list out of nested scrolling with a
     * parent.
     */
    private boolean isCompat = false;
    private int Recycler_Type = Recycle_List;
    /**
     * Columns of a vertical grid, or rows of a horizontal one.
     */
    private int spanCount = 2;

    /**
     * Every setting is taken from the config, replacing the defaults above, before exec uses them.
     */
    public HN_Recycler(Context context, RecyclerView recyclerView, HN_RecyclerConfig hn_recyclerConfig) {
        this.divider_size = hn_recyclerConfig.divider_size;
        this.divider_color = hn_recyclerConfig.divider_color;
        this.adapter = hn_recyclerConfig.adapter;
        this.orientation = hn_recyclerConfig.orientation;
        this.isDivider = hn_recyclerConfig.isDivider;
        this.isFixItem = hn_recyclerConfig.isFixItem;
        this.isCompat = hn_recyclerConfig.isCompat;
        this.Recycler_Type = hn_recyclerConfig.Recycler_Type;
        this.spanCount = hn_recyclerConfig.spanCount;
        this.context = context;
        this.recyclerView = recyclerView;
        exec();
    }

    private void exec() {
        // The adapter is attached before the layout manager; items are laid out only once both are
        // set.
        recyclerView.setAdapter(adapter);//绑定适配器
        setLayoutManager(recyclerView);//设置布局管理器
        setItemDecoration(recyclerView);//设置分割线
        recyclerView.setNestedScrollingEnabled(isCompat);//设置是否嵌套滚动
    }

    /**
     * 设置布局管理器
     *
     * @param recyclerView
     */
    private void setLayoutManager(RecyclerView recyclerView) {
        if (orientation) {//垂直
            if (Recycler_Type == Recycle_List) {//流
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else if (Recycler_Type == Recycle_Grid) {//网格
                gridLayoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else if (Recycler_Type == Recycle_Stagger) {//瀑布流
                // Staggered items vary in size, so the fixed-size hint is turned off before it is
                // applied below.
                isFixItem = false;
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
        } else {//水平
            if (Recycler_Type == Recycle_List) {//流
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else if (Recycler_Type == Recycle_Grid) {//网格
                gridLayoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else if (Recycler_Type == Recycle_Stagger) {//瀑布流
                isFixItem = false;
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
        }
        // Reads isFixItem after the branches above, so the staggered override takes effect.
        recyclerView.setHasFixedSize(isFixItem);//提高RecyclerView显示效率
    }

    /**
     * 设置分割线
     *
     * @param recyclerView
     */
    private void setItemDecoration(RecyclerView recyclerView) {
        // With dividers off, nothing is added for any type.
        if (isDivider) {
            if (Recycler_Type == Recycle_List) {//流
                if (orientation) {
                    // The divider gets the same direction as the layout manager, with the
                    // configured size and colour.
                    hn_dividerList = new HN_DividerList(LinearLayoutManager.VERTICAL, divider_size, divider_color);//垂直
                    recyclerView.addItemDecoration(hn_dividerList);
                } else {
                    hn_dividerList = new HN_DividerList(LinearLayoutManager.HORIZONTAL, divider_size, divider_color);//水平
                    recyclerView.addItemDecoration(hn_dividerList);
                }
            } else if (Recycler_Type == Recycle_Grid) {//网格
                // Grids use a separate decoration that takes no orientation.
                hn_dividerGrid = new HN_DividerGrid(divider_size, divider_color);
                recyclerView.addItemDecoration(hn_dividerGrid);
            } else if (Recycler_Type == Recycle_Stagger) {//瀑布流
                // Staggered grids get no decoration; the log suggests spacing items with
                // layout_margin instead.
                HN_Log.e(TAG, "Recycle_Stagger不支持画线,请使用layout_margin");
            }
        }
    }
}
