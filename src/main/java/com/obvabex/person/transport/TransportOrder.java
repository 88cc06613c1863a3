/*
 * Lists the user's transport orders filtered by a status tab (0 all, 1 in transport, 2 finished, 4
 * cancelled) and pages through them ten at a time from Util.url_transportlist. launch passes the
 * starting status, which init reads. initView builds the list, highlights the matching tab and
 * sends the first request. Tab clicks go through flushData, which resets to page 1 and empties
 * arrayList, while pulling up calls loadData for the next page. Both post under request code 1,
 * and requestSucceed appends rows only when the response code is 200. pageNumber, transport_status
 * and arrayList are shared by all these paths, so a request always uses the tab and page currently
 * stored.
 */
package com.obvabex.person.transport;

import android.content.Context;
import android.content.Intent;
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

public class TransportOrder extends HN_BaseActivity implements HN_Interface.IF_PullAndRefresh {
    ImageButton imageButton_back;
    TextView textView_all;
    TextView textView_transport;
    TextView textView_finish;
    TextView textView_cancel;

    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView recyclerView;
    TransportOrderAdapter transportOrderAdapter;
    HN_SwipeConfig hn_swipeConfig;
    HN_Swipe hn_swipe;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_Recycler hn_recycler;


    TransportOrderBean transportOrderBean;

    /**
     * Page last requested: loadData raises it before sending and requestFailed lowers it again.
     */
    int pageNumber = 1;
    int pageSize = 10;
    String transport_status = "0"; //默认0    ---- 0 全部  1 运输中  2 已完成  4 取消
    ArrayList<TransportOrderBean.DataBean.ListBean> arrayList = new ArrayList<>();


    //-----------------------启动并传入状态
    public static void launch(String status, Context context){
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        Intent intent = new Intent(context, TransportOrder.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        setContentView(R.layout.acitvity_transportorder);
        //得到订单种类
        try {
            // If the intent has no extras, getExtras() is null and the exception is swallowed,
            // leaving the default "0".
            transport_status = this.getIntent().getExtras().getString("status");
        } catch (Exception e) {

        }


    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.transportorder_imagebutton_back);
        textView_all = (TextView) findViewById(R.id.transportorder_textview_all);
        textView_transport = (TextView) findViewById(R.id.transportorder_textview_transport);
        textView_finish = (TextView) findViewById(R.id.transportorder_textview_finish);
        textView_cancel = (TextView) findViewById(R.id.transportorder_textview_cancel);

        imageButton_back.setOnClickListener(this);
        textView_all.setOnClickListener(this);
        textView_transport.setOnClickListener(this);
        textView_finish.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);

        //--------------------------初始化颜色
        textView_all.setBackgroundColor(Color.parseColor("#97D491"));

        //-------------------------绑定列表
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        transportOrderAdapter = new TransportOrderAdapter(arrayList);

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
        transportOrderAdapter.setOnItemClickListener(R.id.transportorder_linear_main,new HN_RecyclerAdapter.ItemClickListener(){
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderDetailsNum",arrayList.get(position).getOrderDetailsNum());
                bundle.putString("id",arrayList.get(position).getId());
                bundle.putString("transport_status",arrayList.get(position).getTransStatus());

                HN_Intent.startActivity(TransportOrder.this, TransportDetail.class, bundle);
            }
        });

       //-------初始化网络请求数据
        pageNumber = 1;
        arrayList.clear();
        hashMap = new HashMap<>();
        //-------三种切换
        if (transport_status.equals("2")) {
            transport_status = "2";
            clearColor();
            textView_finish.setBackgroundColor(Color.parseColor("#97D491"));
            flushData();
        } else if (transport_status.equals("1")) {
            transport_status = "1";
            clearColor();
            textView_transport.setBackgroundColor(Color.parseColor("#97D491"));
            flushData();
        } else{
            hashMap.put("orderDetailStatus", transport_status);
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userType);

            HN_Request.post_json(1, this, this,
                    Util.url_transportlist,
                    new JSONObject(hashMap).toString(),
                    TransportOrderBean.class,
                    true);
        }
    }

    @Override
    protected void initData() {
        if (!Util.isLogin) {
        }
    }

    @Override
    protected void loadData() {
        // When not logged in, the footer is stopped so the load-more spinner does not keep
        // running.
        if (Util.isLogin) {
            //------------pageNum + 1
            pageNumber++;

            hashMap = new HashMap<>();
            hashMap.put("orderDetailStatus", transport_status);
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userType);
            HN_Request.post_json(1, this, this,
                    Util.url_transportlist,
                    new JSONObject(hashMap).toString(),
                    TransportOrderBean.class,
                    true);
        } else {
            hn_swipe.stopLoadMore();
        }
    }

    @Override
    protected void flushData() {
        // Does nothing when not logged in, even though callers have already changed
        // transport_status and the tab colors.
        if (Util.isLogin) {
            pageNumber = 1;
            // Clearing and notifying before the request removes the previous tab's rows at once,
            // so the new response is appended to an empty list.
            arrayList.clear();
            transportOrderAdapter.notifyDataSetChanged();

            hashMap = new HashMap<>();
            hashMap.put("orderDetailStatus", transport_status);
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userType);
            HN_Request.post_json(1, this, this,
                    Util.url_transportlist,
                    new JSONObject(hashMap).toString(),
                    TransportOrderBean.class,
                    true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab stores its status code, highlights only itself after clearColor, and reloads
        // from page 1 through flushData.
        switch (v.getId()) {
            case R.id.transportorder_imagebutton_back:
                this.finish();
                break;

            case R.id.transportorder_textview_all:
                transport_status = "0";
                clearColor();
                textView_all.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;

            case R.id.transportorder_textview_transport:
                transport_status = "1";
                clearColor();
                textView_transport.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;

            case R.id.transportorder_textview_finish:
                transport_status = "2";
                clearColor();
                textView_finish.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;

            case R.id.transportorder_textview_cancel:
                transport_status = "4";
                clearColor();
                textView_cancel.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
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
        // The cast happens before the request code is checked, so every response must be a
        // TransportOrderBean.
        transportOrderBean = (TransportOrderBean) response;
        switch (requestCode) {
            case 1:
                // Stops the load-more footer for every code-1 response, whether or not its code is
                // 200.
                hn_swipe.stopLoadMore();
                //-------------------判断是否更新成功
                if (transportOrderBean.getCode() == 200){
                    HN_Log.e(TAG, "一切正常");
                    arrayList.addAll(transportOrderBean.getData().getList());
                    transportOrderAdapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String message) {
        HN_Log.e(TAG, message);
        if (requestCode == 1) {
            hn_swipe.stopLoadMore();
            // Undoes the increment from loadData so the next pull retries the same page.
            pageNumber--;
        }
    }


    //--------------重置切换颜色
    private void clearColor() {
        // Resets all four tabs to white so the caller can highlight exactly one.
        textView_all.setBackgroundColor(Color.WHITE);
        textView_transport.setBackgroundColor(Color.WHITE);
        textView_finish.setBackgroundColor(Color.WHITE);
        textView_cancel.setBackgroundColor(Color.WHITE);
    }


    //----------上下拉刷新
    @Override
    public void hnLoadMore() {
        // Pulling up fetches the next page through loadData, which also handles the logged-out
        // case.
        loadData();
    }

    @Override
    public void hnRefresh() {
        // Refresh is disabled in hn_swipeConfig; if it is triggered anyway, it ends immediately.
        hn_swipe.stopRefresh();
    }

}
