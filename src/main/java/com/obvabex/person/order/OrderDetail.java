/*
 * Displays the details of one order. The order number and id arrive as intent extras under
 * "OrderNum" and "OrderId". initData posts the number to the order-detail endpoint and asks for a
 * one-item page. The success callback for request 1 stores the parsed bean and calls flushData,
 * which fills the labels from the first list entry. The transport-list label opens TransportList
 * with the same id and number, and onNewIntent plus onResume keep the two fields in step with the
 * latest intent.
 */
package com.obvabex.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.person.transport.TransportList;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderDetail extends HN_BaseActivity {

    ImageButton imageButton_back;
    TextView textView_start,textView_end,textView_sendtime,textView_price,textView_car,textView_singleprice,textView_createtime,textView_weight,textView_code,textView_transportlist;
    String orderNum,orderId;
    /**
     * Set only in requestSucceed, and flushData reads it, so flushData must not run before the
     * first successful response.
     */
    OrderDetailBean orderDetailBean;

    RelativeLayout mSinglePriceLayout;
    RelativeLayout mAllPriceLayout;
    TextView mRemarksView;

    @Override
    protected void init() {
        setContentView(R.layout.activity_orderdetail);
        // getExtras() is expected to be non-null, so the activity must be started with a bundle
        // carrying these keys, as OrderManager does.
        orderNum = getIntent().getExtras().getString("OrderNum");
        orderId = getIntent().getExtras().getString("OrderId");
    }

    @Override
    protected void initView() {
        textView_code = (TextView)findViewById(R.id.orderdetail_textview_code);
        textView_createtime = (TextView)findViewById(R.id.orderdetail_textview_createtime);
        textView_weight = (TextView)findViewById(R.id.orderdetail_textview_weight);
        textView_singleprice = (TextView)findViewById(R.id.orderdetail_textview_singleprice);
        textView_car = (TextView)findViewById(R.id.orderdetail_textview_car);
        textView_price = (TextView)findViewById(R.id.orderdetail_textview_price);
        textView_start = (TextView)findViewById(R.id.orderdetail_textview_start);
        textView_end = (TextView)findViewById(R.id.orderdetail_textview_end);
        textView_sendtime = (TextView)findViewById(R.id.orderdetail_textview_sendtime);
        textView_transportlist = (TextView)findViewById(R.id.orderdetail_textview_transportlist);
        textView_transportlist.setOnClickListener(this);
        imageButton_back = (ImageButton)findViewById(R.id.orderdetail_imagebutton_back);
        imageButton_back.setOnClickListener(this);
        mSinglePriceLayout = (RelativeLayout) findViewById(R.id.singlePriceLayout);
        mAllPriceLayout = (RelativeLayout) findViewById(R.id.allPriceLayout);
        mRemarksView=(TextView) this.findViewById(R.id.remarks);
    }

    @Override
    protected void initData() {
        // hashMap comes from HN_BaseActivity and is replaced on every request, so no parameters
        // carry over from earlier calls.
        hashMap = new HashMap<>();
        hashMap.put("orderNum",orderNum);
        // Page 1 with size 1 limits the result list to a single order, which is why flushData only
        // reads index 0.
        hashMap.put("pageNumber","1");
        hashMap.put("pageSize","1");

        // Request id 1 is the value matched in requestSucceed, and the response is parsed into
        // OrderDetailBean.
        HN_Request.post_json(1,this,this,Util.url_orderdetail,new JSONObject(hashMap).toString(),OrderDetailBean.class,true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

        // Contract-type tenders hide both the unit-price and total-price rows, and any other
        // tender type shows them again, so visibility is set on every refresh.
        if(orderDetailBean.getData().getList().get(0).getTenderType().equals("CONTRACTOR")){
            mSinglePriceLayout.setVisibility(View.GONE);
            mAllPriceLayout.setVisibility(View.GONE);
        }else {
            mSinglePriceLayout.setVisibility(View.VISIBLE);
            mAllPriceLayout.setVisibility(View.VISIBLE);

        }
        mRemarksView.setText(orderDetailBean.getData().getList().get(0).getRemarks());
        textView_code.setText("订单号:"+orderDetailBean.getData().getList().get(0).getOrderNum());
        textView_createtime.setText(orderDetailBean.getData().getList().get(0).getCreateDateStr());
        // Quantity and unit are joined with no separator, e.g. shipingNum 30 and sizeUnit t give
        // "总报价量:30t".
        textView_weight.setText("总报价量:"+orderDetailBean.getData().getList().get(0).getShipingNum()+orderDetailBean.getData().getList().get(0).getSizeUnit());
        textView_singleprice.setText("单位报价:"+orderDetailBean.getData().getList().get(0).getShipingPrice()+"元/"+orderDetailBean.getData().getList().get(0).getSizeUnit());
        textView_car.setText("车辆数量:"+orderDetailBean.getData().getList().get(0).getActrueCarNum()+"辆");
        textView_price.setText("合计费用:"+orderDetailBean.getData().getList().get(0).getShipingTotalprice()+"元");
        // The address is province, city, county and street joined directly, in that order, with no
        // separators.
        textView_start.setText("起点:"+orderDetailBean.getData().getList().get(0).getOutProvince()+orderDetailBean.getData().getList().get(0).getOutCity()+orderDetailBean.getData().getList().get(0).getOutCounty()+orderDetailBean.getData().getList().get(0).getOutAddress());
        textView_end.setText("终点:"+orderDetailBean.getData().getList().get(0).getReceiveProvince()+orderDetailBean.getData().getList().get(0).getReceiveCity()+orderDetailBean.getData().getList().get(0).getReceiveCounty()+orderDetailBean.getData().getList().get(0).getReceiveAddress());
        textView_sendtime.setText("发货时间:"+orderDetailBean.getData().getList().get(0).getDeliverTimeStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.orderdetail_imagebutton_back:
                finish();
                break;
            case R.id.orderdetail_textview_transportlist:
                Bundle bundle = new Bundle();
                bundle.putString("OrderId",orderId);
                // The number is passed under the lowercase key "orderNum", while the id keeps the
                // capitalised "OrderId" key used by this activity.
                bundle.putString("orderNum",orderNum);
                HN_Intent.startActivity(this,TransportList.class,bundle);
                break;
        }
    }

    @Override
    public void permissionSucceed() {

    }

    @Override
    public void permissionFailed() {

    }

    @Override
    public void requestSucceed(int code, String dataJsonStr, Object dataBean) {
        // The raw JSON is logged before dispatch for every request code.
        HN_Log.e(TAG,dataJsonStr);
        switch (code){
            case 1:
                orderDetailBean = (OrderDetailBean)dataBean;
                flushData();
                break;
        }
    }

    @Override
    public void requestFailed(int code, String errorMsg) {
        // Failures are only logged; the labels keep the layout's text and orderDetailBean stays
        // unset.
        HN_Log.e(TAG,errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the extras here picks up the intent installed by onNewIntent, so a later tap
        // on the transport list uses the new order's id and number.
        orderNum = getIntent().getExtras().getString("OrderNum");
        orderId = getIntent().getExtras().getString("OrderId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the first intent and the
        // fields would keep the old order.
        setIntent(intent);
    }

}
