/*
 * Static helpers that inflate the pull-to-refresh header and the load-more footer for a
 * SwipeToLoadLayout, with a chosen background and text colour. The shorter overloads fill in the
 * defaults: background 0, which is fully transparent as an ARGB int, and black text.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvabex.hnsupport.SwipeToLoadLayout;
import com.obvabex.mylibrary.R;

/**
 * HeadAndFooter
 */

public class HN_HeadAndFooter {

    public static View getHeadView(Context context, SwipeToLoadLayout swipeToLoadLayout){
        return getHeadView(context, swipeToLoadLayout,0);
    }

    public static View getHeadView(Context context, SwipeToLoadLayout swipeToLoadLayout,int color_bg){
        return getHeadView(context, swipeToLoadLayout,color_bg,Color.BLACK);
    }

    public static View getHeadView(Context context, SwipeToLoadLayout swipeToLoadLayout,int color_bg,int color_text) {

        LayoutInflater layoutInflater= LayoutInflater.from(context);
        // Inflated against the SwipeToLoadLayout without attaching to it, so the view gets that
        // layout's parameters while the caller decides where to add it.
        View view=layoutInflater.inflate(R.layout.layout_twitter_header, swipeToLoadLayout, false);

        view.setBackgroundColor(color_bg);//设置背景

        // Only the tvRefresh label is tinted; other views keep the colours from their layout.
        TextView textView=(TextView)view.findViewById(R.id.tvRefresh);
        textView.setTextColor(color_text);//设置文字颜色
        return view;
    }

    public static View getFooterView(Context context, SwipeToLoadLayout swipeToLoadLayout){
        return getFooterView(context, swipeToLoadLayout,0);
    }

    public static View getFooterView(Context context, SwipeToLoadLayout swipeToLoadLayout,int color_bg){
        return getFooterView(context, swipeToLoadLayout,color_bg,Color.BLACK);
    }

    public static View getFooterView(Context context, SwipeToLoadLayout swipeToLoadLayout,int color_bg,int color_text) {
        LayoutInflater layoutInflater= LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.layout_classic_footer, swipeToLoadLayout, false);

        view.setBackgroundColor(color_bg);//设置背景

        // The footer's label is tvLoadMore rather than tvRefresh.
        TextView textView=(TextView)view.findViewById(R.id.tvLoadMore);
        textView.setTextColor(color_text);//设置文字颜色

        return view;
    }
}
