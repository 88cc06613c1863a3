/*
 * Binds each bid to a list row, showing company name, quantity with unit, unit price, bid time and
 * car count. The static flag, written by PublishDetail, sets the select button colour for every
 * row at once: grey while an intended bid exists, green otherwise.
 */
package com.obvabex.person.publish;

import android.graphics.Color;
import android.widget.TextView;

import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class PublishDetailAdapter extends HN_RecyclerAdapter<PublishDetailBean2.DataBean.ListBean> {
    /**
     * Shared by all instances and by PublishDetail, which sets it in checkHasOrder and clears it
     * on destroy; rows only recolour when the adapter is next notified.
     */
    public static boolean flag = false;

    public PublishDetailAdapter(ArrayList<PublishDetailBean2.DataBean.ListBean> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_publishdetail;
    }

    @Override
    public void convert(HN_HolderList hn_holderList, PublishDetailBean2.DataBean.ListBean listBean, int position) {
        TextView textView_company, textView_select, textView_weight, textView_singleprice, textView_pricetime,
                textView_car;

        textView_company = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_company);
        textView_select = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_selsect);
        textView_weight = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_weight);
        textView_singleprice = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_singleprice);
        textView_pricetime = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_pricetime);
        textView_car = (TextView) hn_holderList.getView(R.id.item_publishdetail_textview_car);

        //公司名称
        textView_company.setText(listBean.getRealName());
        //报价量
        textView_weight.setText("报价量" + listBean.getOfferNum() + listBean.getSizeUnit());
        //单价
        textView_singleprice.setText("单价:" + listBean.getOfferPrice() + "元/吨");
        //报价时间
        textView_pricetime.setText("报价时间:" + listBean.getBidDateStr());
        //车辆数量
        textView_car.setText("车辆信息:" + listBean.getCarNum() + "辆");
        if (flag) {
            textView_select.setBackgroundColor(0xff969696);
        } else {
            textView_select.setBackgroundColor(Color.parseColor("#97D491"));
        }
    }


}
