/*
 * Shows the transport records of one order as a vertical list, fetched from
 * Util.url_transportlist_person. init reads OrderId and orderNum from the launching intent's
 * extras. initView shows the order number and wires up the list, adapter and swipe layout, and
 * initData posts orderId with page 1 and page size 10 under request code 1. requestSucceed appends
 * the returned rows to arrayList, the list the adapter was built with, and tapping a row opens
 * TransportDetail with that row's number, id and status. Load-more is enabled, but hnLoadMore only
 * stops the spinner, so no page after the first is ever requested.
 */
package com.obvabex.person.transport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnsupport.SwipeToLoadLayout;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Recycler;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.hnview.HN_RecyclerConfig;
import com.obvabex.hnview.HN_Swipe;
import com.obvabex.hnview.HN_SwipeConfig;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TransportList extends HN_BaseActivity implements HN_Interface.IF_PullAndRefresh {
    ImageButton imageButton_back;
    TextView textView_code;

    /**
     * Last parsed response; the row click handler indexes its list by the clicked adapter
     * position.
     */
    TransportOrderBean transportOrderBean;

    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView recyclerView;
    TransportOrderAdapter transportOrderAdapter;
    HN_SwipeConfig hn_swipeConfig;
    HN_Swipe hn_swipe;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_Recycler hn_recycler;

    String orderId;
    String mOrderNum;

    /**
     * Sent as-is in the request body; nothing in this class changes it, so every request asks for
     * page 1 with up to pageSize (10) rows.
     */
    int pageNumber = 1;
    int pageSize = 10;
    ArrayList<TransportOrderBean.DataBean.ListBean> arrayList = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_transportlist);

        //-----获取OrderId
        orderId = getIntent().getExtras().getString("OrderId");
        mOrderNum = getIntent().getExtras().getString("orderNum");

        HN_Log.e(TAG, "OrderId" + orderId);

    }

    @Override
    protected void initView() {
        textView_code = (TextView) findViewById(R.id.transportlist_textview_code);
        // Relies on mOrderNum having been read from the intent in init.
        textView_code.setText(mOrderNum);

        imageButton_back = (ImageButton) findViewById(R.id.transportlist_imagebutton_back);
        imageButton_back.setOnClickListener(this);

        //------绑定list
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        transportOrderAdapter = new TransportOrderAdapter(arrayList);

        // Pull-down refresh is off and pull-up load-more is on, but hnLoadMore below only ends the
        // animation.
        hn_swipeConfig = new HN_SwipeConfig.Builder(this)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(true)
                .build();
        hn_swipe = new HN_Swipe(this, swipeToLoadLayout, hn_swipeConfig);

        hn_recyclerConfig = new HN_RecyclerConfig.Builder(transportOrderAdapter)
                .setOrientation(true)
                .setRecycler_Type(0)
                .setDivider(false)
                .build();
        hn_recycler = new HN_Recycler(this, recyclerView, hn_recyclerConfig);

        //-----------获取点击事件
        transportOrderAdapter.setOnItemClickListener(R.id.transportorder_linear_main, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                // The three values are read from transportOrderBean, the latest response, not from
                // arrayList.
                bundle.putString("orderDetailsNum", transportOrderBean.getData().getList().get(position).getOrderDetailsNum());
                bundle.putString("id", transportOrderBean.getData().getList().get(position).getId());
                bundle.putString("transport_status", transportOrderBean.getData().getList().get(position).getTransStatus());
                HN_Intent.startActivity(TransportList.this, TransportDetail.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        //-----------向网络请求列表
        hashMap = new HashMap<>();

        HN_Log.e(TAG, orderId);
        hashMap.put("orderId", orderId);
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("pageSize", String.valueOf(pageSize));

        // Request code 1 selects the only handled case in requestSucceed; responses are parsed
        // into TransportOrderBean.
        HN_Request.post_json(1, this, this,
                Util.url_transportlist_person,
                new JSONObject(hashMap).toString(),
                TransportOrderBean.class,
                true);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transportlist_imagebutton_back:
                this.finish();
                break;
            default:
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
    public void requestSucceed(int requestCode, String message, Object response) {
        HN_Log.e(TAG, message);
        switch (requestCode) {
            case 1:
                transportOrderBean = (TransportOrderBean) response;
                // Rows are appended and never cleared, so a second successful code-1 response
                // would add its rows after the first.
                arrayList.addAll(transportOrderBean.getData().getList());
                transportOrderAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String message) {
        HN_Log.e(TAG, message);
    }


    //-----------------实现上下拉
    @Override
    public void hnLoadMore() {
        // Ends the load-more animation at once without requesting another page.
        hn_swipe.stopLoadMore();
    }

    @Override
    public void hnRefresh() {
        // Refresh is disabled in hn_swipeConfig; this only stops it if it is triggered anyway.
        hn_swipe.stopRefresh();
    }


    //-------------------------------------------------------重新读取OrderId
    @Override
    protected void onResume() {
        super.onResume();
        // Reads from whatever intent onNewIntent last stored, so a relaunch with a new OrderId
        // updates the field; no request is sent here.
        orderId = getIntent().getExtras().getString("OrderId");
    }

    //----------------用新的Intent替换旧的，供onResume读取
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in onResume would keep returning the first launch intent.
        setIntent(intent);
    }


}
