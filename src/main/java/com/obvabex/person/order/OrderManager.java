/*
 * Lists the logged-in user's orders in pages of ten, filtered by one of four status tabs, and
 * opens OrderDetail when a row is tapped. The adapter is bound to arrayList, so every response is
 * appended into that list and followed by notifyDataSetChanged. initData sends the first page as
 * request 1, and swiping up calls hnLoadMore, which asks for the next page as request 2. Tapping a
 * tab changes order_status, clears the list and sends page 1 again as request 2. pageNumber is
 * shared by these paths and is rolled back when a request 2 fails.
 */
package com.obvabex.person.order;

import android.graphics.Color;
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

public class OrderManager extends HN_BaseActivity implements HN_Interface.IF_PullAndRefresh {

    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView textView_all,textView_transport,textView_cancel,textView_finish;
    ImageButton imageButton_back;

    HN_Recycler hn_recycler;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_SwipeConfig hn_swipeConfig;
    HN_Swipe hn_swipe;
    /**
     * Status value sent with every request; only the tab handlers in onClick change it, and "0"
     * matches the all tab highlighted in initView.
     */
    String order_status = "0";
    int pageNumber = 1;
    int pageSize = 10;
    OrderManagerBean orderManagerBean;
    /**
     * Backing list handed to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    ArrayList<OrderManagerBean.DataBean.ListBean> arrayList;
    OrderManagerAdapter orderManagerAdapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_ordermanager);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton)findViewById(R.id.ordermanager_imagebutton_back);
        imageButton_back.setOnClickListener(this);
        textView_all = (TextView)findViewById(R.id.ordermanager_textview_all);
        textView_transport = (TextView)findViewById(R.id.ordermanager_textview_transport);
        textView_finish = (TextView)findViewById(R.id.ordermanager_textview_finish);
        textView_cancel = (TextView)findViewById(R.id.ordermanager_textview_cancel);
        textView_all.setOnClickListener(this);
        textView_transport.setOnClickListener(this);
        textView_finish.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout)findViewById(R.id.swipeToLoadLayout);
        textView_all.setBackgroundColor(Color.parseColor("#97D491"));
    }

    @Override
    protected void initData() {
        arrayList = new ArrayList<>();
        orderManagerAdapter =new OrderManagerAdapter(arrayList);
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(orderManagerAdapter).setDivider(false).setOrientation(true).setRecycler_Type(0).build();
        // Pull-to-refresh is disabled and only load-more is enabled, so paging goes through
        // hnLoadMore.
        hn_swipeConfig = new HN_SwipeConfig.Builder(this).setRefreshEnabled(false).setLoadMoreEnabled(true).build();
        hn_swipe = new HN_Swipe(this,swipeToLoadLayout,hn_swipeConfig);
        hn_recycler = new HN_Recycler(this,recyclerView,hn_recyclerConfig);

        orderManagerAdapter.setOnItemClickListener(R.id.item_ordermanager_linear_main, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                // The keys "OrderNum" and "OrderId" match the extras OrderDetail reads in init;
                // position indexes arrayList, the adapter's data list.
                bundle.putString("OrderNum",arrayList.get(position).getOrderNum());
                bundle.putString("OrderId", arrayList.get(position).getId());
                HN_Intent.startActivity(OrderManager.this,OrderDetail.class,bundle);
            }
        });

        // When not logged in, nothing is requested and the list stays empty.
        if(Util.isLogin){
            hashMap = new HashMap<>();
            hashMap.put("orderStatus",order_status);
            hashMap.put("pageNumber",String.valueOf(pageNumber));
            hashMap.put("pageSize",String.valueOf(pageSize));
            hashMap.put("userId",Util.userId);
            hashMap.put("userType",Util.userType);
            HN_Request.post_json(1,this,this,Util.url_ordermanager,new JSONObject(hashMap).toString(),OrderManagerBean.class,true);
        }
    }

    @Override
    protected void loadData() {
        if(Util.isLogin){
            // Incremented before sending so the request asks for the next page; requestFailed
            // undoes it, e.g. page 2 loaded, page 3 fails, pageNumber returns to 2 and the next
            // swipe asks for 3 again.
            pageNumber++;
            hashMap = new HashMap<>();
            hashMap.put("orderStatus", order_status);
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userType);
            HN_Request.post_json(2, this, this, Util.url_ordermanager, new JSONObject(hashMap).toString(), OrderManagerBean.class, true);
        } else {
            // Without a login there is nothing to fetch, but the load-more indicator must still be
            // stopped here because no response will arrive to stop it.
            hn_swipe.stopLoadMore();
        }
    }

    @Override
    protected void flushData() {
        if(Util.isLogin){
            // The list is cleared and shown empty before the request, so rows of the old status
            // don't mix with the new ones.
            arrayList.clear();
            orderManagerAdapter.notifyDataSetChanged();
            pageNumber = 1;
            hashMap = new HashMap<>();
            hashMap.put("orderStatus",order_status);
            hashMap.put("pageNumber",String.valueOf(pageNumber));
            hashMap.put("pageSize",String.valueOf(pageSize));
            hashMap.put("userId",Util.userId);
            hashMap.put("userType",Util.userType);
            // Sent as request 2 rather than 1, so the success and failure handlers also stop the
            // load-more indicator.
            HN_Request.post_json(2,this,this,Util.url_ordermanager,new JSONObject(hashMap).toString(),OrderManagerBean.class,true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its status string, whitens all four tabs through clearColor, highlights
        // itself and reloads from page 1.
        switch (v.getId()){
            case R.id.ordermanager_imagebutton_back:
                finish();
                break;
            case R.id.ordermanager_textview_all:
                order_status = "0";
                clearColor();
                textView_all.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.ordermanager_textview_transport:
                order_status = "1";
                clearColor();
                textView_transport.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.ordermanager_textview_finish:
                order_status = "5";
                clearColor();
                textView_finish.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.ordermanager_textview_cancel:
                order_status = "4";
                clearColor();
                textView_cancel.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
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
        HN_Log.e(TAG,dataJsonStr);
        switch (code){
            case 1:
                orderManagerBean = (OrderManagerBean)dataBean;
                // Request 1 comes only from initData, so it appends without touching the load-more
                // indicator.
                arrayList.addAll(orderManagerBean.getData().getList());
                orderManagerAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Request 2 covers both load-more and tab reloads, and its rows are appended after
                // those already shown.
                hn_swipe.stopLoadMore();
                orderManagerBean = (OrderManagerBean)dataBean;
                arrayList.addAll(orderManagerBean.getData().getList());
                orderManagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(int code, String errorMsg) {
        HN_Log.e(TAG,"网络请求失败了");
        // Only request 2 can follow an increment of pageNumber, so only it is rolled back; a
        // failed initial request leaves pageNumber at 1.
        if (code == 2) {
            hn_swipe.stopLoadMore();
            pageNumber--;
        }
    }

    @Override
    public void hnLoadMore() {
        // Load-more callback of IF_PullAndRefresh; it delegates to loadData, which holds the login
        // check and the page increment.
        loadData();
    }

    @Override
    public void hnRefresh() {

    }

    /**
     * Resets every tab to white so that only the tab the caller colours afterwards stays
     * highlighted.
     */
    private void clearColor() {
        textView_all.setBackgroundColor(Color.parseColor("#ffffff"));
        textView_transport.setBackgroundColor(Color.parseColor("#ffffff"));
        textView_finish.setBackgroundColor(Color.parseColor("#ffffff"));
        textView_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
    }

}
