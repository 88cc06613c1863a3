/*
 * Binds each receiver contact to an item_personlist row showing the name, phone and a single
 * address line. The list given to the constructor is the one PersonList clears and refills, so the
 * rows follow its changes after each notify.
 */
package com.obvabex.cargo;

import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class PersonListAdapter extends HN_RecyclerAdapter<PersonListBean.DataBean> {

    public PersonListAdapter(ArrayList<PersonListBean.DataBean> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_personlist;
    }

    @Override
    public void convert(HN_HolderList viewHolder, PersonListBean.DataBean item, int position) {

        TextView textView_name=(TextView)viewHolder.getView(R.id.cargopu_p2);
        TextView textView_phone=(TextView)viewHolder.getView(R.id.a1);
        TextView textView_address=(TextView)viewHolder.getView(R.id.cargopu_p3);

        textView_name.setText(item.getReceiveName());
        textView_phone.setText(item.getReceiveTel());
        // The parts are joined with no separators: province "P", city "C", county "D" and address
        // "12 Road" give "PCD12 Road".
        textView_address.setText(item.getReceiveProvince()+item.getReceiveCity()+item.getReceiveCounty()+item.getReceiveAddress());
    }
}
