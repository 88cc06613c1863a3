/*
 * Holds settings for a swipe-to-refresh and load-more layout: whether each gesture is enabled,
 * which layout style to use, the header and footer colours, and the callback for pull events.
 * Values are gathered on the nested Builder through chained setters, each returning the same
 * builder. build() then hands the builder to the constructor, which copies every field across. The
 * built object's fields are public and can still be changed afterwards.
 */
package com.obvabex.hnview;

import android.graphics.Color;

import com.obvabex.hnnet.HN_Interface;

public class HN_SwipeConfig {

	/**
	 * Style codes stored in swipeToLoadLayout_type. The Builder repeats them with the same values,
	 * so either set can be passed to setSwipeToLoadLayout_type.
	 */
	public static final int CLASSIC = 0;
	public static final int ABOVE = 1;
	
	public boolean RefreshEnabled = true;

    public boolean LoadMoreEnabled = true;

    public int swipeToLoadLayout_type = CLASSIC;

    public HN_Interface.IF_PullAndRefresh if_pullAndRefresh;
    
    /**
     * A colour of 0 is fully transparent in Android's ARGB ints, so by default the header and
     * footer have no background and black text.
     */
    public int head_bg_color = 0;
    public int head_text_color = Color.BLACK;
    
    public int footer_bg_color = 0;
    public int footer_text_color = Color.BLACK;

    /**
     * Takes a snapshot of the builder's values, so later setter calls on that builder do not
     * change a config that was already built.
     */
    public HN_SwipeConfig(HN_SwipeConfig.Builder builder) {
        RefreshEnabled = builder.RefreshEnabled;
        LoadMoreEnabled = builder.LoadMoreEnabled;
        swipeToLoadLayout_type = builder.swipeToLoadLayout_type;
        head_bg_color = builder.head_bg_color;
        head_text_color = builder.head_text_color;
        footer_bg_color = builder.footer_bg_color;
        footer_text_color = builder.footer_text_color;
        
        if_pullAndRefresh = builder.if_pullAndRefresh;
    }

    public static class Builder {

    	public static final int CLASSIC = 0;
    	public static final int ABOVE = 1;
    	
        private boolean RefreshEnabled = true;

        private boolean LoadMoreEnabled = true;

        private int swipeToLoadLayout_type = CLASSIC;

        private HN_Interface.IF_PullAndRefresh if_pullAndRefresh;
        
        private int head_bg_color = 0;
        private int head_text_color = Color.BLACK;
        
        private int footer_bg_color = 0;
        private int footer_text_color = Color.BLACK;
        
        /**
         * The pull callback is the only required argument, and setIf_pullAndRefresh can still
         * replace it. Every other value keeps the defaults above unless a setter changes it.
         */
        public Builder(HN_Interface.IF_PullAndRefresh if_pullAndRefresh) {
        	this.if_pullAndRefresh = if_pullAndRefresh;
        }
        
        public HN_SwipeConfig.Builder setRefreshEnabled(boolean refreshEnabled) {
            this.RefreshEnabled = refreshEnabled;
            return this;
        }

        public HN_SwipeConfig.Builder setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.LoadMoreEnabled = loadMoreEnabled;
            return this;
        }

        public HN_SwipeConfig.Builder setSwipeToLoadLayout_type(int swipeToLoadLayout_type) {
            this.swipeToLoadLayout_type = swipeToLoadLayout_type;
            return this;
        }

        public HN_SwipeConfig.Builder setIf_pullAndRefresh(HN_Interface.IF_PullAndRefresh if_pullAndRefresh) {
            this.if_pullAndRefresh = if_pullAndRefresh;
            return this;
        }

        public HN_SwipeConfig.Builder setHead_bg_color(int head_bg_color) {
            this.head_bg_color = head_bg_color;
            return this;
        }

        public HN_SwipeConfig.Builder setHead_text_color(int head_text_color) {
            this.head_text_color = head_text_color;
            return this;
        }

        public HN_SwipeConfig.Builder setFooter_bg_color(int footer_bg_color) {
            this.footer_bg_color = footer_bg_color;
            return this;
        }

        public HN_SwipeConfig.Builder setFooter_text_color(int footer_text_color) {
            this.footer_text_color = footer_text_color;
            return this;
        }
        
        /**
         * Can be called repeatedly; each call returns a new, separate config built from the
         * builder's current values.
         */
        public HN_SwipeConfig build() {
            return new HN_SwipeConfig(this);
        }

    }
}
