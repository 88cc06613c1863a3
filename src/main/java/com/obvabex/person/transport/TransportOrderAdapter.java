/*
 * Binds transport order rows to the item_transportorder layout for both TransportList and
 * TransportOrder. The constructor's list goes to HN_RecyclerAdapter. The activities then add to
 * the list they passed in and call notifyDataSetChanged to redraw. convert fills six TextViews
 * from one ListBean and puts fixed labels before the waybill number, quantity, driver and ship
 * time.
 */
package com.obvabex.person.transport;

import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class TransportOrderAdapter extends HN_RecyclerAdapter<TransportOrderBean.DataBean.ListBean> {
    public TransportOrderAdapter(ArrayList<TransportOrderBean.DataBean.ListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return R.layout.item_transportorder;
    }

    @Override
    public void convert(HN_HolderList hn_holderList, TransportOrderBean.DataBean.ListBean listBean, int position) {
        TextView textView_code = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_code);
        TextView textView_status = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_status);
        TextView textView_company = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_company);
        TextView textView_weight = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_weight);
        TextView textView_driver = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_driver);
        TextView textView_time = (TextView) hn_holderList.getView(R.id.item_transportorder_textview_time);


        textView_code.setText("运单号" + listBean.getOrderDetailsNum());
        // Status and carrier name are shown exactly as the server sends them, with no label or
        // mapping.
        textView_status.setText(listBean.getTransStatus());
        textView_company.setText(listBean.getCyfName());
        // Quantity and unit are joined with no space: an actual number of 20 with unit "t" shows
        // "运输量: 20t".
        textView_weight.setText("运输量: " + listBean.getActualNum() + listBean.getSizeUnit());
        textView_driver.setText("司机: " + listBean.getDriverName());
        textView_time.setText("发货时间: " + listBean.getDeliverTimeStr());

    }
}
