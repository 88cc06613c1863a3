/*
 * Binds each ReceiptBean to an item_receipt row by loading its URL into the row's SimpleDraweeView
 * through HN_Fresco.eLoadImage, passing the adapter itself as the callback. The success and
 * failure callbacks are empty, so a failed image changes nothing here.
 */
package com.obvabex.person.transport;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.hnnet.HN_Fresco;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnview.HN_HolderList;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class ReceiptAdapter extends HN_RecyclerAdapter<ReceiptBean> implements HN_Interface.IF_ELoadImage {

    public ReceiptAdapter(ArrayList<ReceiptBean> dataList) {
        super(dataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_receipt;
    }

    @Override
    public void convert(HN_HolderList holder, ReceiptBean receiptBean, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.simpleDraweeView);
        HN_Fresco.eLoadImage(simpleDraweeView, receiptBean.getImageUrl(), 0, 300, true, this);
    }

    @Override
    public void eloadImageSucceed(String imageUrl) {

    }

    @Override
    public void eloadImageFailed(String imageUrl) {

    }
}
