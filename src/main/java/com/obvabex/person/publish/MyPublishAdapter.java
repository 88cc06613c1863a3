/*
 * Binds each published tender row to the item_mypublish layout, filling its text views from the
 * row's fields. Weight is joined with its unit, and car type with its count. The edit and quote
 * buttons, whose clicks MyPublish registers by view id, are shown only for rows whose status is
 * 待报价.
 */
package com.obvabex.person.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

/**
 * 我的发布的适配器
 */

public class MyPublishAdapter extends HN_RecyclerAdapter<MyPublishBean.DataBean.ListBean> {

    public MyPublishAdapter(ArrayList<MyPublishBean.DataBean.ListBean> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_mypublish;
    }

    @Override
    public void convert(HN_HolderList holderList, MyPublishBean.DataBean.ListBean dataBean, int position) {
        ImageView imageView_type = holderList.getView(R.id.item_mypublish_p1);
        TextView textView_title = holderList.getView(R.id.item_mypublish_textview_title);
        TextView textView_type = holderList.getView(R.id.item_mypublish_textview_type);
        TextView textView_status = holderList.getView(R.id.item_mypublish_textview_status);
        TextView textView_size = holderList.getView(R.id.item_mypublish_textview_size);
        TextView textView_start = holderList.getView(R.id.item_mypublish_textview_start);
        TextView textView_end = holderList.getView(R.id.item_mypublish_textview_end);
        TextView textView_car = holderList.getView(R.id.item_mypublish_textview_car);
        TextView textView_edit = holderList.getView(R.id.item_mypublish_textview_edit);
        TextView textView_price = holderList.getView(R.id.price);
        // Fields are joined with a space, so a weight of 20 with unit 吨 shows as "20 吨", and a car
        // count of 3 shows with 辆 appended after the car type.
        textView_title.setText("截止日期：" + dataBean.getTenderEndTime());
        textView_type.setText(dataBean.getGoodsName());
        textView_status.setText(dataBean.getStatusFlag());
        textView_size.setText(dataBean.getGoodsWeight() + " " + dataBean.getWeightUnit());
        textView_start.setText(dataBean.getOutCity());
        textView_end.setText(dataBean.getReceiveCity());
        textView_car.setText(dataBean.getCarType() + " " + dataBean.getCarNum() + "辆");
        // Both branches set the visibility of both buttons, so a reused row view never keeps the
        // buttons from an earlier row with a different status.
        if (dataBean.getStatusFlag().equals("待报价")) {
            textView_edit.setVisibility(View.VISIBLE);
            textView_price.setVisibility(View.VISIBLE);
        } else {
            textView_edit.setVisibility(View.GONE);
            textView_price.setVisibility(View.GONE);
        }
    }
}
