/*
 * Binds each order entry of the home list to the item_indexfragment row by writing its getter
 * values into seven text views, one of them a marquee view for vehicle details. The fragment that
 * builds it passes in its own list, later edits that list in place and calls notifyDataSetChanged,
 * so rows always reflect the caller's current contents.
 */
package com.obvabex.index;

import android.widget.TextView;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.hnview.HN_TextView_Marquee;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

/**
 * convert loads no images, so the two image-load callbacks have nothing to update.
 */
public class IndexAdapter extends HN_RecyclerAdapter<IndexBean.DataEntity.OrderDtoPageInfoEntity.ListEntity> implements HN_Interface.IF_ELoadImage{
    private static final String TAG = "IndexAdapter";



    public IndexAdapter(ArrayList<IndexBean.DataEntity.OrderDtoPageInfoEntity.ListEntity> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position) {
        // getLayoutId ignores viewType, so every row uses the same layout whatever type this
        // returns.
        return super.getItemViewType(position);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_indexfragment;
    }

    @Override
    public void convert(HN_HolderList hn_holderList, IndexBean.DataEntity.OrderDtoPageInfoEntity.ListEntity listBean, int position) {
        TextView textView_date = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_date);
        TextView textView_type = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_type);
        TextView textView_size = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_size);
        TextView textView_status = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_status);
        TextView textView_start = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_start);
        TextView textView_end = (TextView) hn_holderList.getView(R.id.item_indexfragment_textview_end);
        HN_TextView_Marquee textView_car = (HN_TextView_Marquee) hn_holderList.getView(R.id.item_indexfragment_textview_car);

       // The view with the date id shows the order number, not a date.
       textView_date.setText(listBean.getOrderNum());
        textView_type.setText(listBean.getGoodsName());
       // Plain concatenation with no separator, so a shipping number 30 with unit t shows as 30t.
       textView_size.setText(listBean.getShipingNum()+listBean.getSizeUnit());
       textView_status.setText(listBean.getOrderTransStatus());
       textView_start.setText(listBean.getOutCity());
       textView_end.setText(listBean.getReceiveCity());
        // Joins car type, car weight, the fixed suffix 米, car count and the suffix 辆, so type A,
        // weight 9.6 and count 2 show as A9.6米2辆.
        textView_car.setText(listBean.getCarType()+listBean.getCarWeight()+"米"+listBean.getCarNum()+"辆");
    }

    @Override
    public void eloadImageSucceed(String imageUrl) {

    }

    @Override
    public void eloadImageFailed(String imageUrl) {

    }
}
