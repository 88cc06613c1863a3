/*
 * Settings holder for a RecyclerView setup, filled through the nested Builder: divider size and
 * color, an orientation flag, a layout type code, a span count and the adapter. The constructor
 * copies every Builder field, so the initializers on the fields here are always replaced by the
 * Builder's values, which are the same defaults. The class only stores values; nothing in it reads
 * them.
 */
package com.obvabex.hnview;

import android.support.v7.widget.RecyclerView;

public class HN_RecyclerConfig {

    /**
     * Layout type codes for Recycler_Type. Builder repeats them with equal values, so either set
     * can be passed to setRecycler_Type.
     */
    public static final int Recycle_List =0;    
    public static final int Recycle_Grid =1;     
    public static final int Recycle_Stagger = 2; 

    public int divider_size=5; 
    public int divider_color=0xff969696; 
    public boolean orientation = true; 
    public boolean isDivider = false;  
    public boolean isFixItem = true;    
    public boolean isCompat = false;   
    public int Recycler_Type=Recycle_List; 
    /**
     * Taken as given; a zero or negative count is not rejected here.
     */
    public int spanCount=2;            
    public RecyclerView.Adapter adapter;

    public HN_RecyclerConfig(Builder builder){
        divider_size = builder.divider_size;
        divider_color = builder.divider_color;
        orientation = builder.orientation;
        isDivider = builder.isDivider;
        isFixItem = builder.isFixItem;
        isCompat = builder.isCompat;
        Recycler_Type = builder.Recycler_Type;
        spanCount = builder.spanCount;
        adapter = builder.adapter;
    }


    public static class Builder{

        public static final int Recycle_List =0;
        public static final int Recycle_Grid =1;
        public static final int Recycle_Stagger = 2;

        private int divider_size=5; 
        private int divider_color=0xff969696;
        private boolean orientation = true; 
        private boolean isDivider = false;  
        private boolean isFixItem = true;  
        private boolean isCompat = false;  
        private int Recycler_Type=Recycle_List; 
        private int spanCount=2;

        
        private RecyclerView.Adapter adapter;

        /**
         * The adapter is needed at construction but can be replaced later through setAdapter; a
         * null is stored as-is.
         */
        public Builder(RecyclerView.Adapter adapter){
            this.adapter=adapter;
        }

        public Builder setOrientation(boolean orientation){
            this.orientation=orientation;
            return this;
        }

        public Builder setDivider_size(int divider_size){
            this.divider_size=divider_size;
            return this;
        }

        public Builder setDivider_color(int divider_color){
            this.divider_color=divider_color;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter){
            this.adapter=adapter;
            return this;
        }

        public Builder setDivider(boolean divider){
            isDivider=divider;
            return this;
        }

        public Builder setFixItem(boolean fixItem){
            isFixItem=fixItem;
            return this;
        }

        public Builder setCompat(boolean compat){
            isCompat=compat;
            return this;
        }

        public Builder setRecycler_Type(int recycler_Type){
            Recycler_Type=recycler_Type;
            return this;
        }

        public Builder setSpanCount(int spanCount){
            this.spanCount=spanCount;
            return this;
        }

        /**
         * Each call copies the current values into a new config, so later setter calls do not
         * change configs already built, though they share the same adapter object.
         */
        public HN_RecyclerConfig build(){
            return new HN_RecyclerConfig(this);
        }
    }
}
