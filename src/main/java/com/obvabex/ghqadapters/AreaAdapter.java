/*
 * Shows a list of area items as rows with a name and a checkbox, where the checkbox is visible
 * only on a selected item. The selection flag lives on each ChinaAreaItem, so it stays in the list
 * the caller passed in and is shared with anyone else holding that list. A row click first reports
 * the position and name to the optional listener. Then, if the row was not already selected, it
 * clears every item, marks the clicked one and redraws the whole list. canSetFirstSelect lets a
 * caller preselect the first item.
 */
package com.obvabex.ghqadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvabex.ghqdata.ChinaAreaItem;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {
    Context mContext;
    ArrayList<? extends ChinaAreaItem> mAreaItemArrayList;

    OnSelectItemListener mOnSelectItemListener;

    public OnSelectItemListener getOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
    }

    public AreaAdapter(ArrayList<? extends ChinaAreaItem> areaItemArrayList, Context context){
        mAreaItemArrayList = areaItemArrayList;
        mContext = context;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_area, parent,false);
        AreaHolder holder = new AreaHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AreaHolder holder, final int position) {
        final ChinaAreaItem model = mAreaItemArrayList.get(position);
        // Hide the checkbox before binding because holders are reused; without this, a row
        // recycled from a selected item would keep showing its check.
        holder.mCheckBox.setVisibility(View.GONE);
        holder.mTextView.setText(model.getRegion_name());
        if (model.isSelect()) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires on every click, including a click on a row that is already
                // selected.
                if (mOnSelectItemListener!=null)
                    mOnSelectItemListener.onSelect(position,model.getRegion_name());
                // Clearing all items before setting the clicked one leaves a single selection, and
                // notifyDataSetChanged redraws every row so the old checkbox disappears.
                if (!model.isSelect()){
                    setAllUnSelect();
                    model.setSelect(true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears every selection and marks item 0; returns false and leaves nothing selected when the
     * list is empty. It does not notify, so a caller that has already shown the list must refresh
     * it.
     */
    public boolean canSetFirstSelect(){
        boolean result = false;
        setAllUnSelect();
        if (mAreaItemArrayList.size()>0){
            mAreaItemArrayList.get(0).setSelect(true);
                result = true;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return mAreaItemArrayList.size();
    }

    public void setAllUnSelect(){
        for (ChinaAreaItem item:mAreaItemArrayList){
            item.setSelect(false);
        }
    }

    public class AreaHolder extends RecyclerView.ViewHolder{
        TextView mTextView;
        CheckBox mCheckBox;

        public AreaHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    public interface OnSelectItemListener{
        void onSelect(int position,String name);
    }
}
