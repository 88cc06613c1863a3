/*
 * Shows the logged-in user's published tenders as a paged list filtered by quote status, and lets
 * each row open its detail, be edited or get an immediate quote. The filter tabs set
 * publish_status, repaint their highlight and call flushData, which empties the list and asks for
 * page 1. Pulling up calls hnLoadMore and then loadData, which asks for the next page. List
 * requests use request code 1 and quote requests use code 2, so requestSucceed and requestFailed
 * tell the two replies apart by that code. Pages that return code 200 are appended to arrayList,
 * the list the adapter was built on, and the adapter is then notified.
 */
package com.obvabex.person.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.cargo.cargopr.CargoPrivate;
import com.obvabex.cargo.cargopu.CargoPublic;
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
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的发布
 */
public class MyPublish extends HN_BaseActivity implements HN_Interface.IF_PullAndRefresh {
    /**
     * Page to request next: flushData sets it back to 1, and each loadData adds one before
     * sending.
     */
    int pageNumber = 1;
    /**
     * Rows asked for per page, sent as a string in the same way as pageNumber.
     */
    int pageSize = 10;
    /*报价状态：空为全部，或待报价/报价中/已结束*/
    String publish_status = "";
    /*刷新布局*/
    SwipeToLoadLayout swipeToLoadLayout;
    //RecyclerView
    RecyclerView recyclerView;
    //报价中
    TextView textView_priceing;
    //待报价
    TextView textView_needprice;
    //全部
    TextView textView_all;
    //已结束
    TextView textView_over;
    //返回
    ImageButton imageButton_back;
    //列表数据
    ArrayList<MyPublishBean.DataBean.ListBean> arrayList = new ArrayList<>();
    //adapter
    MyPublishAdapter myPublishAdapter;

    @Override
    protected void init() {
        // Only sets the layout; the views inside it are looked up in initView.
        setContentView(R.layout.activity_mypublish);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.mypublish_imagebutton_back);
        textView_priceing = (TextView) findViewById(R.id.mypublish_textview_priceing);
        textView_needprice = (TextView) findViewById(R.id.mypublish_textview_needprice);
        textView_all = (TextView) findViewById(R.id.mypublish_textview_all);
        textView_over = (TextView) findViewById(R.id.mypublish_textview_over);
        imageButton_back.setOnClickListener(this);
        textView_priceing.setOnClickListener(this);
        textView_needprice.setOnClickListener(this);
        textView_all.setOnClickListener(this);
        textView_over.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        // Built on arrayList, which requestSucceed appends to and flushData clears before
        // notifying this adapter.
        myPublishAdapter = new MyPublishAdapter(arrayList);
        // Only pull-up loading is on and pull-down refresh is off, which matches the empty
        // hnRefresh.
        hn_swipeConfig = new HN_SwipeConfig.Builder(this)
                .setLoadMoreEnabled(true) // 上拉时，是否支持加载更多
                .setRefreshEnabled(false) // 下拉时，是否支持刷新
                .build();
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(myPublishAdapter)
                .setDivider(false)
                .setRecycler_Type(0)
                .setOrientation(true)
                .build();
        hn_swipe = new HN_Swipe(this, swipeToLoadLayout, hn_swipeConfig);
        hn_recycler = new HN_Recycler(this, recyclerView, hn_recyclerConfig);
        // The All tab starts highlighted because publish_status starts empty, the same value the
        // All tab's onClick branch sends.
        textView_all.setBackgroundColor(Color.parseColor("#97D491"));

        // Tapping a row's main area opens PublishDetail with that row's tender id under the key
        // tenderId.
        myPublishAdapter.setOnItemClickListener(R.id.item_mypublish_main, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("tenderId", arrayList.get(position).getTenderId());
                HN_Intent.startActivity(MyPublish.this, PublishDetail.class, bundle);
            }
        });
        myPublishAdapter.setOnItemClickListener(R.id.item_mypublish_textview_edit, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // OPEN tenders reopen in CargoPublic and CONTRACTOR tenders in CargoPrivate, both
                // with model false and the id under the key tender_Id; any other type does
                // nothing.
                if (arrayList.get(position).getTenderType().equals("OPEN")) {//公开招标
                    Bundle bundle = new Bundle();
                    bundle.putString("tender_Id", arrayList.get(position).getTenderId());
                    bundle.putBoolean("model", false);
                    HN_Intent.startActivity(MyPublish.this, CargoPublic.class, bundle);
                } else if (arrayList.get(position).getTenderType().equals("CONTRACTOR")) {//定向招标
                    Bundle bundle = new Bundle();
                    bundle.putString("tender_Id", arrayList.get(position).getTenderId());
                    bundle.putBoolean("model", false);
                    HN_Intent.startActivity(MyPublish.this, CargoPrivate.class, bundle);
                }
            }
        });
        //立即报价
        myPublishAdapter.setOnItemClickListener(R.id.price, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Sends the quote request for this row, and its reply comes back to requestSucceed
                // as code 2.
                loadData1(arrayList.get(position).getTenderId());
            }
        });
    }

    @Override
    protected void initData() {
        //我的发布
        if (Util.isLogin) {
            // Asks for the current page, 1 on first load, with the active status filter; nothing
            // is sent when no user is logged in.
            hashMap = new HashMap<>();
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("statusFlag", publish_status);
            hashMap.put("userId", Util.userId);
            HN_Request.post_json(1, this, this, Util.url_mypublish, new JSONObject(hashMap).toString(), MyPublishBean.class, true);
        }
    }

    @Override
    protected void loadData() {
        if (Util.isLogin) {
            // Advanced before sending so the request asks for the following page, and
            // requestFailed takes it back for code 1. For example, after two load-mores pageNumber
            // is 3; if that request fails it returns to 2, so the next pull asks for page 3 again.
            pageNumber++;
            hashMap = new HashMap<>();
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("statusFlag", publish_status);
            hashMap.put("userId", Util.userId);
            HN_Log.e(TAG, Util.userId + "哈哈哈哈");
            HN_Request.post_json(1, this, this, Util.url_mypublish, new JSONObject(hashMap).toString(), MyPublishBean.class, true);
        } else {
            // Without a login no request goes out, so no callback would stop the load-more spinner
            // and it must be stopped here.
            hn_swipe.stopLoadMore();
        }
    }

    @Override
    protected void flushData() {
        if (Util.isLogin) {
            // The list is emptied and the adapter notified before the request, so rows from the
            // old filter disappear at once and the new page 1 is appended to an empty list instead
            // of after them.
            arrayList.clear();
            myPublishAdapter.notifyDataSetChanged();
            pageNumber = 1;
            hashMap = new HashMap<>();
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("statusFlag", publish_status);
            hashMap.put("userId", Util.userId);
            HN_Request.post_json(1, this, this, Util.url_mypublish, new JSONObject(hashMap).toString(), MyPublishBean.class, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mypublish_imagebutton_back:
                finish();
                break;
            case R.id.mypublish_textview_all:
                // Each tab stores the status text that every list request sends as statusFlag. It
                // then paints all tabs white, highlights its own and reloads from page 1.
                publish_status = "";
                clearColor();
                textView_all.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.mypublish_textview_needprice:
                publish_status = "待报价";
                clearColor();
                textView_needprice.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.mypublish_textview_priceing:
                publish_status = "报价中";
                clearColor();
                textView_priceing.setBackgroundColor(Color.parseColor("#97D491"));
                flushData();
                break;
            case R.id.mypublish_textview_over:
                publish_status = "已结束";
                clearColor();
                textView_over.setBackgroundColor(Color.parseColor("#97D491"));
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
    public void requestSucceed(int requestCode, String json, Object response) {
        // Logs the raw reply before it is handled by request code.
        HN_Log.e(TAG, json);
        switch (requestCode) {
            case 1:
                // The spinner is stopped on every code-1 reply. Only a 200 reply adds rows; any
                // other code leaves the list as it was and leaves pageNumber advanced.
                hn_swipe.stopLoadMore();
                myPublishBean = (MyPublishBean) response;
                if (myPublishBean.getCode() == 200) {
                    arrayList.addAll(myPublishBean.getData().getList());
                    myPublishAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Reply to loadData1: success shows a fixed toast, and any other code shows the
                // server's info text.
                PublicBean publicBean=(PublicBean)response;
                if (publicBean.getCode() == 200) {
                    HN_Toast.show("立即发布报价成功");
                } else {
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String reason) {
        HN_Log.e(TAG, "网络请求失败");
        // Only list requests undo the page step; a failed quote request is just logged.
        if (requestCode == 1) {
            hn_swipe.stopLoadMore();
            pageNumber--;
        }
    }

    /**
     * Paints all four tabs white so that only the tab highlighted after this call stands out.
     */
    private void clearColor() {
        textView_priceing.setBackgroundColor(Color.WHITE);
        textView_needprice.setBackgroundColor(Color.WHITE);
        textView_all.setBackgroundColor(Color.WHITE);
        textView_over.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void hnLoadMore() {
        // A pull-up from the swipe layout lands here and fetches the next page.
        loadData();
    }

    @Override
    public void hnRefresh() {

    }

    /**
     * Posts only the tender id to the quote address, tagged code 2 and parsed into PublicBean.
     */
    private void loadData1(String tenderId) {
        hashMap = new HashMap<>();
        hashMap.put("tenderId", tenderId);
        HN_Request.post_json(2, this, this, Util.url_price, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    /*
    * 请求返回的数据
    * */
    MyPublishBean myPublishBean;
    /*
    * 列表与刷新配置
    * */
    HN_SwipeConfig hn_swipeConfig;
    HN_RecyclerConfig hn_recyclerConfig;
    /**
     * Built in initView; stopLoadMore is called on it when a list request ends or cannot be sent.
     */
    HN_Swipe hn_swipe;
    HN_Recycler hn_recycler;
}
