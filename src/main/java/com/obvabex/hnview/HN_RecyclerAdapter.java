/*
 * A generic RecyclerView adapter that leaves the layout choice and the row binding to subclasses,
 * and attaches click and long-click callbacks to child views by resource id. onCreateViewHolder
 * asks getLayoutId for the layout and builds the holder through HN_HolderList.getViewHolder.
 * onBindViewHolder calls convert, then walks both listener maps and attaches a handler to each
 * matching child view in the holder. Each handler reports the holder's adapter position at the
 * moment of the click. destroyAdapter empties the list and both maps, then drops them.
 */
package com.obvabex.hnview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.obvabex.hnnet.HN_Log;

import java.util.ArrayList;

public abstract class HN_RecyclerAdapter<T> extends RecyclerView.Adapter<HN_HolderList> {

    /**
     * Kept by reference, so later changes to the passed list show up here, and the clear in
     * destroyAdapter also empties the caller's list.
     */
    private ArrayList<T> dataList;
    private final String TAG = "HN_RecyclerAdapter";

    /**
     * Keyed by child view resource id, with at most one listener per id.
     */
    private SparseArray<ItemClickListener> onClickListeners;
    private SparseArray<ItemLongClickListener> onLongClickListeners;

    public HN_RecyclerAdapter(ArrayList<T> dataList){
        this.dataList= dataList;
        this.onClickListeners = new SparseArray<>();
        this.onLongClickListeners=new SparseArray<>();
    }

    /**
     * Runs in onBindViewHolder before the registered listeners are attached, so any click handler
     * that convert sets on a registered id is then replaced.
     */
    public abstract void convert(HN_HolderList holder, T t, final int position);
    public abstract int getLayoutId(int viewType);

    /*item_Click*/
    public void setOnItemClickListener(int resId, ItemClickListener itemClickListener){
        ItemClickListener listener = onClickListeners.get(resId);
        if (listener == null){
            onClickListeners.put(resId,itemClickListener);
        }

    }

    /*item_longClick*/
    public void setOnItemLongClickListener(int resId, ItemLongClickListener itemLongClickListener){
        ItemLongClickListener clickListener = onLongClickListeners.get(resId);
        if (clickListener == null){
            onLongClickListeners.put(resId,itemLongClickListener);
        }
    }

    /*get_one_item*/
    public T getItem(int position){
        // Throws IndexOutOfBoundsException for a position outside the list. Returns null only when
        // the list is null, as it is after destroyAdapter.
        return dataList ==null ? null : dataList.get(position);
    }


    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClicked(View view, int position);
    }

    @Override
    public HN_HolderList onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        HN_HolderList viewHolder = HN_HolderList.getViewHolder(parent, layoutId);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HN_HolderList holder, int position) {
        final T itemModel =  dataList.get(position);
        convert(holder,itemModel,position);
        int resId = 0;
        View view = null;
        for (int i=0;i<onClickListeners.size();i++){
            resId = onClickListeners.keyAt(i);
            view = holder.getView(resId);
            if (view!=null){
                final ItemClickListener listener = onClickListeners.get(resId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition=holder.getAdapterPosition();//点击时的位置，增删条目后绑定时的位置已过时
                        // NO_POSITION means the holder is no longer tied to an item, for example
                        // after removal, so the click is dropped instead of reported with a wrong
                        // index.
                        if (listener!=null && adapterPosition!=RecyclerView.NO_POSITION){
                            HN_Log.e(TAG,"ItemClickListener<==>"+adapterPosition);
                            listener.onItemClicked(v,adapterPosition);
                        }
                    }
                });
            }
        }

        for (int i=0;i<onLongClickListeners.size();i++){
            resId = onLongClickListeners.keyAt(i);
            view = holder.getView(resId);
            if (view!=null){
                final ItemLongClickListener longListener = onLongClickListeners.get(resId);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int adapterPosition=holder.getAdapterPosition();
                        if (longListener!=null && adapterPosition!=RecyclerView.NO_POSITION){
                            HN_Log.e(TAG,"ItemLongClickListener<==>"+adapterPosition);
                            longListener.onItemLongClicked(v,adapterPosition);
                        }
                        // Returns true even when no callback ran, so the long press is consumed
                        // and no plain click follows it.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so after destroyAdapter the list shows empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The list is cleared before it is dropped, which also empties the list the caller passed in;
     * afterwards getItemCount reports 0.
     */
    public void destroyAdapter(){
        if (onClickListeners !=null){
            onClickListeners.clear();
        }
        onClickListeners =null;
        if (onLongClickListeners!=null){
            onLongClickListeners.clear();
        }
        onLongClickListeners=null;
        if (dataList!=null){
            dataList.clear();
        }
        dataList=null;
    }
}
