/*
 * ViewHolder with a factory that inflates a layout into a parent, and a typed lookup of child
 * views by id.
 */
package com.obvabex.hnview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * HN_RecyclerAdapter 的 ViewHolder
 */

public class HN_HolderList extends RecyclerView.ViewHolder {

    public HN_HolderList(View itemView) {
        super(itemView);
    }

    public static HN_HolderList getViewHolder(ViewGroup parent, int layoutId) {
        // Passing false lets RecyclerView attach the view itself, while the parent's layout params
        // still apply.
        return new HN_HolderList(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * The return type is inferred at the call site; a wrong type fails there with
     * ClassCastException.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
