/*
 * Drives the home screen for a logged-in user: it posts a request to Util.url_index, shows the
 * publish and transport counts, an order list and an advert banner, and fetches further order
 * pages on load-more. Each onStart calls loadData, which requests page 1 with code 103, and
 * requestSucceed sends that to flushData, which replaces the list. A swipe calls hnLoadMore, which
 * asks for the next page with code 2, and loadMoreData appends that page. infoBean holds whichever
 * response arrived last, and arrayList is shared with the adapter. initView has to run before
 * initData, because the swipe and recycler helpers are built on the views it looks up.
 */
package com.obvabex.index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnsupport.SwipeToLoadLayout;
import com.obvabex.hnview.HN_Fragment;
import com.obvabex.hnview.HN_Recycler;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.hnview.HN_RecyclerConfig;
import com.obvabex.hnview.HN_Swipe;
import com.obvabex.hnview.HN_SwipeConfig;
import com.obvabex.hnview.HN_Viewpaper;
import com.obvabex.person.order.OrderDetail;
import com.obvabex.person.publish.MyPublish;
import com.obvabex.person.transport.TransportOrder;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IndexFragment extends HN_Fragment implements HN_Interface.IF_ViewPaper,HN_Interface.IF_PullAndRefresh{

    /**
     * Set in init by casting the host activity, so the tab switches in onClick rely on the host
     * being a MainActivity; any other host fails the cast.
     */
    MainActivity mainActivity;

    RelativeLayout relativeLayout_cargo,relativeLayout_order,relativeLayout_monitor,relativeLayout_confirm,relativeLayout_mypush,relativeLayout_mytransport;
    HN_Viewpaper hn_viewpaper;
    TextView textView_warn,textView_publish,textView_transport;//警告
    /**
     * Banner image URLs, rebuilt from scratch on every flushData.
     */
    ArrayList<String > urlArrayList = new ArrayList<>();

    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView recyclerView;
    IndexAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never replaced.
     */
    ArrayList<IndexBean.DataEntity.OrderDtoPageInfoEntity.ListEntity> arrayList = new ArrayList<>();
    /**
     * Both request codes overwrite this field, and flushData and loadMoreData read from it.
     */
    IndexBean infoBean;
    HN_SwipeConfig hn_swipeConfig;
    HN_Swipe hn_swipe;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_Recycler hn_recycler;
    /**
     * One-based page index. loadData resets it, hnLoadMore raises it, and a failed load-more
     * lowers it again.
     */
    int pageNumber = 1;
    int pageSize = 10;
    LinearLayout mPublishLayout;
    TextView mPublishView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indexfragment;
    }

    @Override
    protected void init() {
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        relativeLayout_cargo = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_cargo);
        relativeLayout_order = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_order);
        relativeLayout_monitor = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_monitor);
        relativeLayout_confirm = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_confirm);
        relativeLayout_mypush = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_mypush);
        relativeLayout_mytransport = (RelativeLayout) view.findViewById(R.id.indexfragment_relative_mytransport);
        relativeLayout_cargo.setOnClickListener(this);
        relativeLayout_order.setOnClickListener(this);
        relativeLayout_monitor.setOnClickListener(this);
        relativeLayout_confirm.setOnClickListener(this);
        relativeLayout_mypush.setOnClickListener(this);
        relativeLayout_mytransport.setOnClickListener(this);

        textView_warn = (TextView) view.findViewById(R.id.indexfragment_warn);
        textView_publish = (TextView) view.findViewById(R.id.indexfragment_textview_publish);
        textView_transport = (TextView) view.findViewById(R.id.indexfragment_textview_transport);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);

        mPublishLayout = (LinearLayout) view.findViewById(R.id.publishLayout);
        mPublishView = (TextView) view.findViewById(R.id.publish);
        // This empty-state button shares the cargo branch in onClick.
        mPublishView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mAdapter = new IndexAdapter(arrayList);
        //下拉刷新 上提加载
        hn_swipeConfig = new HN_SwipeConfig.Builder(this)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(true)
                .build();
        // Refresh is off and load-more is on, so swipe gestures only reach hnLoadMore; fresh data
        // comes from onStart instead.
        hn_swipe = new HN_Swipe(view.getContext(),swipeToLoadLayout,hn_swipeConfig);//init swipe
        //recycler
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(mAdapter).setDivider(false).build();
        hn_recycler = new HN_Recycler(view.getContext(),recyclerView,hn_recyclerConfig);//init recyclerview

        // position indexes arrayList directly, which holds because the adapter shows that same
        // list.
        mAdapter.setOnItemClickListener(R.id.indexfragment_linear_main, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("OrderNum",arrayList.get(position).getOrderNum());
                bundle.putString("OrderId",arrayList.get(position).getId());
                HN_Intent.startActivity(getActivity(), OrderDetail.class,bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        // Logged-out users send no request, and the list keeps whatever it showed before.
        if (Util.isLogin){
            // Going back to page 1 lets the next load-more ask for page 2.
            pageNumber =1;
            hashMap = new HashMap<>();
            hashMap.put("orderStatus","6");
            hashMap.put("pageNumber",String.valueOf(pageNumber));
            hashMap.put("pageSize",String.valueOf(pageSize));
            hashMap.put("userId",Util.userId);
            hashMap.put("userType",Util.userType);
            HN_Log.e(TAG,"链接是"+Util.url_index);
            // Code 103 routes the reply to flushData. The body is the map as a JSON object with
            // string values, e.g. "pageNumber":"1","pageSize":"10".
            HN_Request.post_json(103,this,getActivity(),Util.url_index,new JSONObject(hashMap).toString(),IndexBean.class,true);
        }
    }

    //网络请求成功后刷新UI
    @Override
    protected void flushData() {
        textView_publish.setText("我的发布  "+infoBean.getData().getTenderCounts()+"条");
        textView_transport.setText("正在运输  "+infoBean.getData().getWaybill()+"车");
        // Clearing first makes this a full replace of page 1 rather than an append.
        arrayList.clear();
        if (infoBean.getData().getOrderDtoPageInfo().getList()!=null){
            HN_Log.e(TAG,"1111");
            arrayList.addAll(infoBean.getData().getOrderDtoPageInfo().getList());
            mAdapter.notifyDataSetChanged();
        }

        // The publish prompt shows when the list is null or empty. INVISIBLE keeps the prompt's
        // space in the layout.
        if(infoBean.getData().getOrderDtoPageInfo().getList() == null || infoBean.getData().getOrderDtoPageInfo().getList().size() == 0){
            mPublishLayout.setVisibility(View.VISIBLE);
        }else{
            mPublishLayout.setVisibility(View.INVISIBLE);
        }

        // Clearing stops repeated flushes from piling up URLs, and each image path gets
        // Util.url_baseimage as a prefix.
        urlArrayList.clear();//先清空
        for (int i=0;i<infoBean.getData().getAdvertDtoList().size();i++) {
            HN_Log.e(TAG,infoBean.getData().getAdvertDtoList().get(i).getImgUrl());
            urlArrayList.add(Util.url_baseimage+infoBean.getData().getAdvertDtoList().get(i).getImgUrl());
        }
        // The previous banner is released before a new one is built over the same view.
        if (hn_viewpaper!=null)hn_viewpaper.release();
        HN_Log.e(TAG,"arrraylist"+arrayList.size()+"urlarraylist"+urlArrayList.size());
        hn_viewpaper= new HN_Viewpaper(getActivity(),this,view,urlArrayList,120,6,true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads page 1.
        loadData();
    }

    @Override
    public void onViewPaperClick(int position, String url) {

    }

    @Override
    public void requestSucceed(int requestCode, String json, Object object) {
        HN_Log.e(TAG,json);
        // Stopped on success and on failure, so the load-more indicator always ends.
        hn_swipe.stopLoadMore();
        switch (requestCode){
            case 103:
                infoBean = (IndexBean) object;
                // Only code 200 updates the UI; any other code leaves the screen as it was.
                if (infoBean.getCode()==200)flushData();
                break;
            case 2:
                infoBean = (IndexBean) object;
                if (infoBean.getCode()==200)loadMoreData();
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String reason) {
        HN_Log.e(TAG,"网络请求失败了"+requestCode);
        hn_swipe.stopLoadMore();
        // Example: at page 2, hnLoadMore raises it to 3; if that request fails it returns to 2, so
        // the next swipe asks for 3 again.
        if (requestCode == 2) --pageNumber;//该页未取到，下次重新加载
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Falls through, so the publish button selects tab 1 just as the cargo tile does.
            case R.id.publish:
            case R.id.indexfragment_relative_cargo:
                mainActivity.setTabSelection(1);
                break;
            case R.id.indexfragment_relative_order:
              HN_Intent.startActivity(getActivity(), TransportOrder.class);
                break;
            case R.id.indexfragment_relative_monitor:
                mainActivity.setTabSelection(2);
                break;
            case R.id.indexfragment_relative_confirm:
                TransportOrder.launch("2",getActivity());
                break;
            case R.id.indexfragment_relative_mypush:
                HN_Intent.startActivity(getActivity(), MyPublish.class);
                break;
            case R.id.indexfragment_relative_mytransport:
                TransportOrder.launch("1",getActivity());
                break;
        }
    }


    @Override
    public void hnLoadMore() {
        if (Util.isLogin) {
            // Raised before the request is sent; requestFailed undoes it for code 2.
            ++pageNumber;
            //页数自增
            hashMap = new HashMap<>();
            hashMap.put("orderStatus", "6");
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userType);
            // Same fields as loadData apart from the page number; code 2 routes the reply to
            // loadMoreData.
            HN_Request.post_json(2, this, getActivity(), Util.url_index, new JSONObject(hashMap).toString(), IndexBean.class, true);
        }
    }
/**
 * Appends the newest page to the shared list and notifies the adapter even when the page came back
 * null.
 */
private void loadMoreData(){
    if (infoBean.getData().getOrderDtoPageInfo().getList()!=null){
        arrayList.addAll(infoBean.getData().getOrderDtoPageInfo().getList());
    }
    mAdapter.notifyDataSetChanged();
}
    /**
     * Pull-to-refresh is disabled in the swipe config built in initData.
     */
    @Override
    public void hnRefresh() {

    }
}
