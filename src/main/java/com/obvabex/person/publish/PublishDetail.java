/*
 * Shows one tender's goods details and the bids made on it, and lets the publisher pick an
 * intended bidder, then create or cancel the order for that bid. Every network reply arrives in
 * requestSucceed, where the request code chosen at each call site (1 detail, 2 bid list, 3 select,
 * 4 create, 5 cancel) decides how the response is cast and handled. The detail reply fills the
 * header and, unless the tender type is CONTRACTOR, asks for the bid list; a successful select
 * asks for the list again so the panel follows the new statuses. The static
 * PublishDetailAdapter.flag, set by checkHasOrder, is shared with the adapter and gates selecting,
 * creating and cancelling, while order_index names the bid those actions send.
 */
package com.obvabex.person.publish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvabex.hnengine.HN_CountDownTimer;
import com.obvabex.hnengine.HN_Date;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Recycler;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.hnview.HN_RecyclerConfig;
import com.obvabex.hnview.HN_ScrollView;
import com.obvabex.hnview.HN_SwipeConfig;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Passes itself to HN_Request as both context and callback, so every reply comes back through
 * requestSucceed or requestFailed; the pull and refresh callbacks are empty, and init turns both
 * gestures off.
 */
public class PublishDetail extends HN_BaseActivity implements HN_Interface.IF_PullAndRefresh {

    LayoutInflater layoutInflater;
    View son_view;
    HN_SwipeConfig hn_swipeConfig;
    HN_ScrollView hn_scrollView;
    RecyclerView recyclerView;
    PublishDetailAdapter publishDetailAdapter;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_Recycler hn_recycler;
    TextView textView_sendperson, textView_sendphone, textView_receiveperson, textView_receivephone,
            textView_weight, textView_bulk, textView_describe, textView_install,
            textView_uninstall, textView_yi, textView_yitime, textView_yiweight,
            textView_yisingleprice, textView_yicar, textView_yihe, textView_yiperson,
            textView_yisendphone, textViewdowncount, textView_confirm, textView_cancel, textView_type;
    /**
     * Created in loadData2 only when an intended bid is shown, and cancelled in onDestroy.
     */
    HN_CountDownTimer hn_countDownTimer;
    ImageButton imageButton_back;
    /**
     * Panel for the intended bid, made visible or invisible by loadData2.
     */
    LinearLayout linearLayout_hide;
    /**
     * Tender id from the launching intent; it is appended to the detail URL and sent in every
     * bid-list request.
     */
    String tenderId;
    PublishDetailBean1 publishDetailBean1;
    PublishDetailBean2 publishDetailBean2;
    /**
     * Backing list owned by the activity and handed to the adapter; loadData2 clears and refills
     * it in place, so the adapter sees new bids after notifyDataSetChanged.
     */
    ArrayList<PublishDetailBean2.DataBean.ListBean> arrayList = new ArrayList<>();
    PublicBean publicBean;
    /**
     * Position in arrayList of the bid that the panel and requests 3 to 5 act on; an item click
     * sets it, and checkHasOrder overwrites it when a WILL_SELECT bid exists.
     */
    int order_index;
    /**
     * Sent as strings in each bid-list request; nothing in this class changes them, so every
     * request asks for page 1 with size 10.
     */
    int pageNumber = 1, pageSize = 10;

    @Override
    protected void init() {
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing tenderId yields null.
        tenderId = getIntent().getExtras().getString("tenderId");
        HN_Log.e(TAG, tenderId);
        layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent and wrapped by HN_ScrollView, whose outer view becomes the
        // content; the swipe config turns off both refresh and load-more.
        son_view = layoutInflater.inflate(R.layout.activity_publishdetail, null);
        hn_swipeConfig = new HN_SwipeConfig.Builder(this).setLoadMoreEnabled(false).setRefreshEnabled(false).build();
        hn_scrollView = new HN_ScrollView(this, son_view, hn_swipeConfig);
        setContentView(hn_scrollView.getView_father());
    }

    @Override
    protected void initView() {
        linearLayout_hide = (LinearLayout) findViewById(R.id.linear_hide);
        textView_sendperson = (TextView) findViewById(R.id.publishdetail_textview_sendperson);
        textView_sendphone = (TextView) findViewById(R.id.publishdetail_textview_sendphone);
        textView_receiveperson = (TextView) findViewById(R.id.publishdetail_textview_receiveperson);
        textView_receivephone = (TextView) findViewById(R.id.publishdetail_textview_receivephone);
        textView_weight = (TextView) findViewById(R.id.publishdetail_textview_weight);
        textView_bulk = (TextView) findViewById(R.id.publishdetail_textview_bulk);
        textView_describe = (TextView) findViewById(R.id.publishdetail_textview_describe);
        textView_install = (TextView) findViewById(R.id.publishdetail_textview_install);
        textView_uninstall = (TextView) findViewById(R.id.publishdetail_textview_uninstall);
        textView_yi = (TextView) findViewById(R.id.publishdetail_textview_yi);
        textView_yitime = (TextView) findViewById(R.id.publishdetail_textview_yitime);
        textView_yiweight = (TextView) findViewById(R.id.publishdetail_textview_yiweight);
        textView_yisingleprice = (TextView) findViewById(R.id.publishdetail_textview_yisingleprice);
        textView_yicar = (TextView) findViewById(R.id.publishdetail_textview_yicar);
        textView_yihe = (TextView) findViewById(R.id.publishdetail_textview_yihe);
        textView_yiperson = (TextView) findViewById(R.id.publishdetail_textview_yiperson);
        textView_yisendphone = (TextView) findViewById(R.id.publishdetail_textview_yisendphone);
        textViewdowncount = (TextView) findViewById(R.id.publishdetail_textview_downcount);
        textView_confirm = (TextView) findViewById(R.id.publishdetail_textview_confirm);
        textView_cancel = (TextView) findViewById(R.id.publishdetail_textview_cancel);
        imageButton_back = (ImageButton) findViewById(R.id.publishdetail_imagebutton_back);
        recyclerView = (RecyclerView) findViewById(R.id.publishdetail_recycleview_recycleview);
        textView_type = (TextView) findViewById(R.id.publishdetail_textview_type);

        // All three clicks reach onClick below, which dispatches on the view id.
        textView_confirm.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
        imageButton_back.setOnClickListener(this);

        publishDetailAdapter = new PublishDetailAdapter(arrayList);
        recyclerView = (RecyclerView) findViewById(R.id.publishdetail_recycleview_recycleview);
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(publishDetailAdapter)
                .setDivider(true)
                .setRecycler_Type(0)
                .setOrientation(true)
                .build();
        hn_recycler = new HN_Recycler(this, recyclerView, hn_recyclerConfig);


        // The listener fires only for the select button inside each row.
        publishDetailAdapter.setOnItemClickListener(R.id.item_publishdetail_textview_selsect, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Only bids still in WAIT_SELECT can be picked, and nothing can be picked once an
                // intended bid exists (flag true).
                if (!arrayList.get(position).getBidStatus().equals("WAIT_SELECT")) return;
                if (PublishDetailAdapter.flag) return;
                // Remembered so loadData3 knows which bid to send; the list reload after a
                // successful select may replace it.
                order_index = position;
                loadData3();
            }
        });
    }

    @Override
    protected void initData() {
        hashMap = new HashMap<>();
        // Request code 1: the reply is parsed as PublishDetailBean1 and handled in case 1 of
        // requestSucceed.
        HN_Request.get(1, this, this, Util.url_publishdetail + tenderId, hashMap, PublishDetailBean1.class, true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publishdetail_imagebutton_back:
                finish();
                break;
            case R.id.publishdetail_textview_confirm:
                loadData4();
                break;
            case R.id.publishdetail_textview_cancel:
                loadData5();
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
        HN_Log.e(TAG,message);
        // Each case casts response to the class passed with that code, so a request code and its
        // bean class must stay paired at the call site.
        switch (requestCode) {
            case 1:
                publishDetailBean1 = (PublishDetailBean1) response;
                loadData1();
                break;
            case 2:
                publishDetailBean2 = (PublishDetailBean2) response;
                // The first bid id is logged only for a non-empty list, so get(0) is never called
                // on an empty one.
                if (!publishDetailBean2.getData().getList().isEmpty()) {
                    HN_Log.e(TAG,"BitId"+publishDetailBean2.getData().getList().get(0).getBidId());
                }
                loadData2();
                break;
            case 3:
                this.publicBean=(PublicBean)response;
                // After a successful select, the bid list is fetched again with the same
                // parameters as in loadData1, so flag, order_index and the panel are rebuilt from
                // the server's answer; a non-200 code is dropped without a message.
                if (publicBean.getCode()==(200)){
                    hashMap = new HashMap<>();
                    hashMap.put("tenderId", tenderId);
                    hashMap.put("pageNumber", String.valueOf(pageNumber));
                    hashMap.put("pageSize", String.valueOf(pageSize));
                    hashMap.put("bidStatus", "SELECT_APP");
                    HN_Request.post_json(2, this, this, Util.url_pricelist, new JSONObject(hashMap).toString(), PublishDetailBean2.class, true);
                }
                break;
            case 4:
                PublicBean publicBean=(PublicBean)response;
                // Create (4) and cancel (5) both close the screen on code 200; otherwise they show
                // the server's info text and stay open.
                if (publicBean.getCode()==200){
                    HN_Toast.show("生成订单成功");
                    finish();
                }else {
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
            case 5:
                PublicBean publicBean1=(PublicBean)response;
                if (publicBean1.getCode()==200){
                    HN_Toast.show("取消生成订单成功");
                    finish();
                }else {
                    HN_Toast.show(publicBean1.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String message) {
        // Failures are only logged, and the screen keeps whatever it last showed.
        HN_Log.e(TAG,message+"<==>"+requestCode);
    }

    @Override
    public void hnLoadMore() {

    }

    @Override
    public void hnRefresh() {

    }

    /**
     * Fills the header from the first element of the detail data, so an empty data list throws;
     * values are concatenated as they are, so a null field shows as the text null.
     */
    private void loadData1() {
        //货物提示
        textView_type.setText(publishDetailBean1.getData().get(0).getGoodsType() + "--" + publishDetailBean1.getData().get(0).getGoodsName());
        //发货人
        textView_sendperson.setText("发货人:" + publishDetailBean1.getData().get(0).getOutName());
        //联系方式
        textView_sendphone.setText("电话:" + publishDetailBean1.getData().get(0).getOutTel());
        //收货人
        textView_receiveperson.setText("收货人:" + publishDetailBean1.getData().get(0).getReceiveName());
        //联系方式
        textView_receivephone.setText("电话:" + publishDetailBean1.getData().get(0).getReceiveTel());
        //重量
        textView_weight.setText("重量:" + publishDetailBean1.getData().get(0).getGoodsWeight() +
                publishDetailBean1.getData().get(0).getWeightUnit());
        //体积
        textView_bulk.setText("体积:" + publishDetailBean1.getData().get(0).getGoodsSize() +
                publishDetailBean1.getData().get(0).getSizeUnit());
        //描述
        textView_describe.setText("描述:" + publishDetailBean1.getData().get(0).getRemarks());
        //装货地
        textView_install.setText("装货地:" + publishDetailBean1.getData().get(0).getOutProvince() + publishDetailBean1.getData().get(0).getOutCity() +
                publishDetailBean1.getData().get(0).getOutCounty() + publishDetailBean1.getData().get(0).getOutAddress());
        //卸货地
        textView_uninstall.setText("卸货地:" + publishDetailBean1.getData().get(0).getReceiveProvince() + publishDetailBean1.getData().get(0).getReceiveCity() +
                publishDetailBean1.getData().get(0).getReceiveCounty() + publishDetailBean1.getData().get(0).getReceiveAddress());
        //当招标不是合同工发布的时候展示
        if (!publishDetailBean1.getData().get(0).getTenderType().equals("CONTRACTOR")){
            //获取招标报价列表
            hashMap = new HashMap<>();
            // Page 1 of 10 with status SELECT_APP; request code 2 sends the reply through
            // requestSucceed to loadData2.
            hashMap.put("tenderId", tenderId);
            hashMap.put("pageNumber", String.valueOf(pageNumber));
            hashMap.put("pageSize", String.valueOf(pageSize));
            hashMap.put("bidStatus", "SELECT_APP");
            HN_Request.post_json(2, this, this, Util.url_pricelist, new JSONObject(hashMap).toString(), PublishDetailBean2.class, true);
        }
    }

    /**
     * Replaces the list contents and recomputes flag and order_index before notifying the adapter,
     * so every row's select button is coloured from the new flag.
     */
    private void loadData2() {
        //绑定招标人报价总数列表
        arrayList.clear();
        arrayList.addAll(publishDetailBean2.getData().getList());

        //判断是否有意向订单
        checkHasOrder();

        publishDetailAdapter.notifyDataSetChanged();
        // When flag is set, order_index points at the first WILL_SELECT bid, and the panel
        // describes that bid.
        if (PublishDetailAdapter.flag) {
            //有意向订单
            linearLayout_hide.setVisibility(View.VISIBLE);
            //意向人
            textView_yi.setText(arrayList.get(order_index).getDesignatedUserName());
            //报价时间
            textView_yitime.setText("报价时间:" + arrayList.get(order_index).getBidDateStr());
            //总报价量
            textView_yiweight.setText("总报价量:" + arrayList.get(order_index).getOfferNum() + arrayList.get(order_index).getSizeUnit());
            //单价
            textView_yisingleprice.setText("单价:" + arrayList.get(order_index).getOfferPrice() + "元/吨");
            //车辆数量
            textView_yicar.setText("车辆数量:" + arrayList.get(order_index).getCarNum() + "辆");
            //合计费用
            textView_yihe.setText("合计费用:" + arrayList.get(order_index).getFinalTotalPrice() + "元");
            //联系人姓名
            textView_yiperson.setText("联系人姓名:" + arrayList.get(order_index).getHeadName());
            //电话
            textView_yisendphone.setText("电话:" + arrayList.get(order_index).getPhone());
            // The countdown arrives as a millisecond string, and integer division gives whole
            // seconds: "90500" becomes 90. A non-numeric value throws NumberFormatException.
            long downcount = Long.parseLong(arrayList.get(order_index).getCountdown()) / 1000;
            hn_countDownTimer = new HN_CountDownTimer(1, new HN_Interface.IF_CountDownTimer() {
                @Override
                public void onTick_CountTimer(int timerId, long second) {
                    // Each tick passes the remaining seconds, which HN_Date formats for the label;
                    // finishing does nothing here.
                    String time_count = HN_Date.getCountDown_day(second);
                    textViewdowncount.setText(time_count + "后系统自动生成订单");
                }

                @Override
                public void onFinish_CountTimer(int timerId) {

                }
            }, downcount, 1);
        } else {
            //没有意向订单
            linearLayout_hide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the chosen bid with the current user as updateBy under request code 3; its success
     * triggers the list reload in requestSucceed.
     */
    private void loadData3(){
        //意向跟单选择
        hashMap=new HashMap<>();
        hashMap.put("bidId",arrayList.get(order_index).getBidId());
        hashMap.put("updateBy",Util.userId);
        HN_Request.post_json(3,this,this, Util.url_priceselect,new JSONObject(hashMap).toString(),PublicBean.class,true);
    }

    /**
     * Creates the order for the intended bid (code 4) only while flag is set, with addType sent as
     * the string "1"; without an intended bid it only shows a toast.
     */
    private void loadData4(){
        //生成意向订单
        if (PublishDetailAdapter.flag){
            hashMap=new HashMap<>();
            hashMap.put("bidId",arrayList.get(order_index).getBidId());
            hashMap.put("createBy",Util.userId);
            hashMap.put("addType",String.valueOf(1));
            HN_Request.post_json(4,this,this,Util.url_creatorder,new JSONObject(hashMap).toString(),PublicBean.class,true);
        }else {
            HN_Toast.show("没有意向订单");
        }
    }

    /**
     * Mirrors loadData4 for cancelling (code 5), and sends updateBy where loadData4 sends
     * createBy.
     */
    private void loadData5(){
        //取消生成意向订单
        if (PublishDetailAdapter.flag){
            hashMap=new HashMap<>();
            hashMap.put("bidId",arrayList.get(order_index).getBidId());
            hashMap.put("updateBy",Util.userId);
            HN_Request.post_json(5,this,this,Util.url_delorder,new JSONObject(hashMap).toString(),PublicBean.class,true);
        }else {
            HN_Toast.show("没有意向订单");
        }
    }

    /**
     * Resets flag, then stops at the first WILL_SELECT bid, so with several such bids only the
     * earliest counts; with none, flag stays false and order_index keeps its earlier value.
     */
    private void checkHasOrder() {
        PublishDetailAdapter.flag = false;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getBidStatus().equals("WILL_SELECT")) {
                order_index = i;
                PublishDetailAdapter.flag = true;
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // flag is static and outlives this activity, so it is cleared here; otherwise a later
        // screen's adapter and click checks would start from a stale true.
        PublishDetailAdapter.flag = false;
        // The timer exists only if an intended-bid panel was shown.
        if (hn_countDownTimer!=null){
            hn_countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the id from the current intent, which onNewIntent may have replaced; requests
        // already made are not sent again here.
        tenderId = getIntent().getExtras().getString("tenderId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the intent that first
        // launched the activity.
        setIntent(intent);
    }
}
