/*
 * Sample adapter for a list of strings: it supplies the demo_listitem layout and writes each
 * string into that layout's textview1 view.
 */
package com.obvabex.hndemo;

import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.mylibrary.R;

import java.util.ArrayList;

public class DemoAdapterList extends HN_RecyclerAdapter<String> {


    public DemoAdapterList(ArrayList<String> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.demo_listitem;
    }

    @Override
    public void convert(HN_HolderList holder, String item, int position) {
        // getView returns a View, so this cast assumes textview1 is a TextView in demo_listitem.
        TextView textView = (TextView) holder.getView(R.id.textview1);
        textView.setText(item);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
