/*
 * Binds each OrderManagerBean list entry to one row of the order list, using a single layout for
 * every view type. convert is given the row's holder, the entry and its position; it looks up the
 * row's text views through the holder and writes formatted text into them.
 */
package com.obvabex.person.order;

import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class OrderManagerAdapter extends HN_RecyclerAdapter<OrderManagerBean.DataBean.ListBean> {

    /**
     * OrderManager passes its own arrayList here and later appends to it before notifying the
     * adapter, so the rows follow that list.
     */
    public OrderManagerAdapter(ArrayList<OrderManagerBean.DataBean.ListBean> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return R.layout.item_ordermanager;
    }

    @Override
    public void convert(HN_HolderList hn_holderList, OrderManagerBean.DataBean.ListBean listBean, int position) {

        TextView textView_code,textView_time,textView_status,textView_start,textView_end,textView_type,textView_size,textView_car,textView_orderstatus;
        textView_code = (TextView)hn_holderList.getView(R.id.item_ordermanager_textview_code);
        textView_time = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_time);
        textView_status = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_status);
        textView_start = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_start);
        textView_end = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_end);
        textView_type = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_type);
        textView_size = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_size);
        textView_car = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_car);
        textView_orderstatus = (TextView) hn_holderList.getView(R.id.item_ordermanager_textview_orderstatus);

        textView_code.setText(listBean.getOrderNum());
        textView_time.setText(listBean.getCreateDateStr());
        textView_status.setText(listBean.getOrderTransStatus());
        textView_start.setText(listBean.getOutCity());
        textView_end.setText(listBean.getReceiveCity());
        textView_type.setText(listBean.getGoodsName());
        // Quantity and unit are separated by one space, e.g. 30 and t give "30 t".
        textView_size.setText(listBean.getShipingNum()+" "+listBean.getSizeUnit());
        // Car type, the car weight value followed by 米, and the car count followed by 辆, separated
        // by two spaces, e.g. type X, 9.6 and 2 give "X  9.6米  2辆".
        textView_car.setText(listBean.getCarType()+"  "+listBean.getCarWeight()+"米  "+listBean.getCarNum()+"辆");
        // The status view shows the pay status text as it is received.
        if(listBean.getPayStatus().equals("未支付")){
            textView_orderstatus.setText("未支付");
        }else{
            textView_orderstatus.setText(listBean.getPayStatus());
        }
    }
}
