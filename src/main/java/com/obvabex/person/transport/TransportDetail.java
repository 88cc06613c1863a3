/*
 * Shows one waybill's details and lets the user edit amount and price, mark the load as started or
 * finished, and open receipt images. A Baidu map shows the device's own location. Each server call
 * goes through HN_Request.post_json with a type number 1 to 4, and requestSucceed dispatches on
 * that number. Type 1 fills transportDetailBean and calls flushData, type 2 saves the edits, and
 * types 3 and 4 post an opMark and close the screen on success. The display and the photo tap read
 * the first list item of transportDetailBean, so both rely on request 1 having succeeded. Location
 * updates run from onStart to onStop, and map lifecycle calls are forwarded to the map view.
 */
package com.obvabex.person.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.obvabex.MapActivity;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class TransportDetail extends HN_BaseActivity {
    /**
     * orderDetailsNum, id and transport_status come from the launching intent in init.
     * orderDetailsNum selects the details, and id identifies the record to update.
     */
    String orderDetailsNum;
    String id;
    String transport_status = "";
    TransportDetailBean transportDetailBean;
    PublicBean publicBean;
    TextView textView_code;
    TextView textView_time;
    TextView textView_driver;
    TextView textView_car;
    TextView textView_weight;
    TextView textView_start;
    TextView textView_end;
    TextView textView_sendtime;
    EditText editText_weight;
    EditText editText_price;
    TextView textView_confirm;
    TextView textView_install;
    TextView textView_finish;
    TextView textView_photo;
    ImageButton imageButton_back;
    RelativeLayout mTransportPriceLayout;

    /**
     * Requests page 1 with one item per page; flushData only ever reads item 0 of the returned
     * list.
     */
    int pageNumber = 1;
    int pageSize = 1;



//百度地图轨迹追踪

    MapView mMapView;
    Button mWatchBtn;

    // 地图
    BaiduMap mBaiduMap;
    /**
     * Passed to MyLocationConfiguration in initLocation.
     */
    com.baidu.mapapi.map.MyLocationConfiguration.LocationMode mLocationMode=
            MyLocationConfiguration.LocationMode.NORMAL;
    BitmapDescriptor mCurrentMarker;


    // 定位相关
    public LocationClient mLocationClient = null;
    /**
     * Created with the field and registered with mLocationClient in initView, so every location
     * fix arrives at onReceiveLocation.
     */
    BDLocationListener mBDListener = new MyBDLocationListener();

    // 轨迹客户端
    LBSTraceClient mLBSTraceClient = null;
    // 轨迹服务
    Trace mLBSTrace = null;
    // 轨迹服务ID
    long mServerId = 132434;

    // 开启轨迹服务监听器
    OnStartTraceListener mOnStartTraceListener;
    // 停止轨迹服务监听器
    OnStopTraceListener mStopTraceListener;

    @Override
    protected void init() {
        setContentView(R.layout.activity_transportdetail);
        orderDetailsNum = getIntent().getExtras().getString("orderDetailsNum");
        id = getIntent().getExtras().getString("id");
        transport_status = getIntent().getExtras().getString("transport_status");
    }

    @Override
    protected void initView() {
        textView_code = (TextView) findViewById(R.id.transportdetail_textview_code);
        textView_time = (TextView) findViewById(R.id.transportdetail_textview_time);
        textView_driver = (TextView)findViewById(R.id.transportdetail_textview_driver);
        textView_car = (TextView) findViewById(R.id.transportdetail_textview_car);
        textView_weight = (TextView) findViewById(R.id.transportdetail_textview_weight);
        textView_sendtime = (TextView) findViewById(R.id.transportdetail_textview_sendtime);
        textView_start = (TextView) findViewById(R.id.transportdetail_textview_start);
        textView_end = (TextView) findViewById(R.id.transportdetail_textview_end);
        editText_weight = (EditText) findViewById(R.id.transportdetail_edittext_weight) ;
        editText_price = (EditText) findViewById(R.id.transportdetail_edittext_price);
        textView_confirm = (TextView) findViewById(R.id.transportdetail_textview_confirm);
        textView_install = (TextView) findViewById(R.id.transportdetail_textview_install);
        textView_finish = (TextView) findViewById(R.id.transportdetail_textview_finish);
        textView_photo = (TextView) findViewById(R.id.photo);
        textView_confirm.setOnClickListener(this);
        textView_install.setOnClickListener(this);
        textView_finish.setOnClickListener(this);
        textView_photo.setOnClickListener(this);

        mTransportPriceLayout = (RelativeLayout) findViewById(R.id.transportPriceLayout);

        imageButton_back = (ImageButton) findViewById(R.id.transportdetail_imagebutton_back);
        imageButton_back.setOnClickListener(this);
        // Only these three status values set the install and finish buttons; any other value
        // leaves them as the layout defines them. For example, "运输中" hides install and shows
        // finish.
        if (transport_status.equals("待运输")){
            textView_install.setVisibility(View.VISIBLE);
            textView_finish.setVisibility(View.INVISIBLE);
        }else if (transport_status.equals("运输中")){
            textView_install.setVisibility(View.INVISIBLE);
            textView_finish.setVisibility(View.VISIBLE);
        }else if (transport_status.equals("已完成")){
            textView_install.setVisibility(View.INVISIBLE);
            textView_finish.setVisibility(View.INVISIBLE);
        }
        // The photo button starts hidden, and flushData decides on it once details arrive.
        textView_photo.setVisibility(View.INVISIBLE);



        // 初始化定位
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mBDListener); // 注册定位监听器

        // 初始化地图

        mMapView=(MapView) findViewById(R.id.bmapView);
        mWatchBtn=(Button) findViewById(R.id.watchBtn);

        // Opens MapActivity with this waybill's number under "entityName".
        mWatchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 启动MapActivity查看该运单的轨迹
                 Bundle bundle = new Bundle();
                 bundle.putString("entityName", orderDetailsNum);
                 HN_Intent.startActivity(TransportDetail.this, MapActivity.class, bundle);
            }
        });

        // mBaiduMap must be set before initLocation, which configures it.
        mBaiduMap = mMapView.getMap();

        initLocation();

    }

    @Override
    protected void onStart() {
        super.onStart();
            // 开启定位
            mLocationClient.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止定位,回到前台时onStart再开启
        mLocationClient.stop();
    }


    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 定位模式：高精度定位

        // Uses Baidu's own latitude/longitude system, so fixes line up with the Baidu map they are
        // drawn on.
        option.setCoorType("bd09ll"); // 坐标系：百度经纬度（bd09ll）

        // 1000 × 5 × 60 = 300000 ms, so a new fix is requested every five minutes.
        int span = 1000 * 5 * 60;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        // 初始化图标
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_openmap_focuse_mark);

        // Applies the NORMAL mode from mLocationMode; the location layer is switched on below.
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mLocationMode, true, null));

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
    }

    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 位置或地图控件为空时不处理
            if (location == null || mMapView == null) {
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 方向固定为0
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

            // 设置地图中心点以及缩放级别
            MapStatus.Builder builder = new MapStatus.Builder();
            // Every fix recenters the map on the new position at zoom 18, overriding any pan or
            // zoom the user made.
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
    /**
     * The MapView needs the activity's pause, resume and destroy calls forwarded to it, as in
     * these three methods.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件

        mMapView.onDestroy();
    }



    @Override
    protected void initData() {
        // hashMap is not declared in this class; each request method replaces it with a fresh map
        // before posting.
        hashMap = new HashMap<String,String>();
        hashMap.put("orderDetailsNum",orderDetailsNum);
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("pageSize", String.valueOf(pageSize));
        // Type 1 routes the TransportDetailBean reply to case 1 of requestSucceed.
        HN_Request.post_json(1, this, this, Util.url_transportdetail, new JSONObject(hashMap).toString(), TransportDetailBean.class, true);
    }

    @Override
    protected void loadData() {
        hashMap = new HashMap<String,String>();
        hashMap.put("id",id);
        // Sends the edit boxes' text unchanged as strings, together with the current user's id.
        hashMap.put("num",editText_weight.getText().toString());
        hashMap.put("totalPrice",editText_price.getText().toString());
        hashMap.put("updateBy",Util.userId);
        // Type 2 only shows a toast on success, and the screen stays open.
        HN_Request.post_json(2, this, this, Util.url_alterpriceandnum, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    private void loadData1() {
        hashMap = new HashMap<String,String>();
        hashMap.put("id",id);
        // opMark "1" is sent by the install button and answered as type 3.
        hashMap.put("opMark","1");
        hashMap.put("updateBy",Util.userId);
        HN_Request.post_json(3, this, this, Util.url_installandfinish, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    private void loadData2() {
        hashMap = new HashMap<String,String>();
        hashMap.put("id",id);
        // opMark "2" is sent by the finish button and answered as type 4. It uses the same URL as
        // loadData1, and only the mark and type differ.
        hashMap.put("opMark","2");
        hashMap.put("updateBy",Util.userId);
        HN_Request.post_json(4, this, this, Util.url_installandfinish, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    @Override
    protected void flushData() {
        // A "CONTRACTOR" tender hides the price block, and any other tender type shows it.
        if(transportDetailBean.getData().getList().get(0).getTenderType().equals("CONTRACTOR")){
            mTransportPriceLayout.setVisibility(View.GONE);
        }else {
            mTransportPriceLayout.setVisibility(View.VISIBLE);
        }

        textView_code.setText("运单号:" + transportDetailBean.getData().getList().get(0).getOrderDetailsNum());
        textView_time.setText(transportDetailBean.getData().getList().get(0).getCreateDateStr());
        textView_driver.setText("司机:" + transportDetailBean.getData().getList().get(0).getDriverName());
        textView_car.setText("车辆:" + transportDetailBean.getData().getList().get(0).getCarCode());
        // Shows the actual amount followed directly by its unit, for example 20 and "吨" give
        // "运输量:20吨".
        textView_weight.setText("运输量:" + transportDetailBean.getData().getList().get(0).getActualNum() + transportDetailBean.getData().getList().get(0).getSizeUnit());
        textView_sendtime.setText("发货时间:" + transportDetailBean.getData().getList().get(0).getDeliverTimeStr());
        textView_start.setText("起点:" + transportDetailBean.getData().getList().get(0).getOutProvince() + transportDetailBean.getData().getList().get(0).getOutCity() + transportDetailBean.getData().getList().get(0).getOutCounty() + transportDetailBean.getData().getList().get(0).getOutAddress());
        textView_end.setText("终点:" + transportDetailBean.getData().getList().get(0).getReceiveProvince() + transportDetailBean.getData().getList().get(0).getReceiveCity() + transportDetailBean.getData().getList().get(0).getReceiveCounty() + transportDetailBean.getData().getList().get(0).getReceiveAddress());
        // Appending "" turns the value into text, so the edit boxes start with the server's price
        // and amount.
        editText_price.setText((transportDetailBean.getData().getList().get(0).getShipingTotalprice())+"");
        editText_weight.setText((transportDetailBean.getData().getList().get(0).getActualNum())+"");
        // The photo button appears only when the first item has a non-empty imageUrl and its
        // tender type is "OPEN"; otherwise it is hidden.
        if (!(transportDetailBean.getData().getList().get(0).getImageUrl()).equals("") && transportDetailBean.getData().getList().get(0).getTenderType().equals("OPEN"))textView_photo.setVisibility(View.VISIBLE);
        else textView_photo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.transportdetail_imagebutton_back:
                finish();
                break;
            case R.id.transportdetail_textview_confirm:
                loadData();
                break;
            case R.id.transportdetail_textview_install:
                loadData1();
                break;
            case R.id.transportdetail_textview_finish:
                loadData2();
                break;
            case R.id.photo:
                Bundle bundle = new Bundle();
                // Passes the unsplit '|'-separated imageUrl and its head; Receipt splits the one
                // and prefixes the other.
                bundle.putString("imageUrl",transportDetailBean.getData().getList().get(0).getImageUrl());
                bundle.putString("imageHeadUrl",transportDetailBean.getData().getList().get(0).getImageHeadUrl());
                HN_Intent.startActivity(this,Receipt.class, bundle);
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
    public void requestSucceed(int type, String json, Object result) {
        HN_Log.e(TAG, json);
        switch (type){
            case 1:
                transportDetailBean = (TransportDetailBean) result;
                // Only code 200 refreshes the screen; any other code leaves the fields unfilled
                // with no message.
                if (transportDetailBean.getCode() == 200){
                    flushData();
                }
                break;
            case 2:
                publicBean = (PublicBean) result;
                if (publicBean.getCode() == 200){
                    HN_Toast.show("修改成功");
                }
                break;
            case 3:
                publicBean = (PublicBean) result;
                if (publicBean.getCode() == 200){
                    HN_Toast.show("装货成功");
                    // A successful load or finish also closes the screen.
                    finish();
                }
                break;
            case 4:
                publicBean = (PublicBean) result;
                if (publicBean.getCode() == 200){
                    HN_Toast.show("运输完成");
                    finish();
                }
                break;
        }
    }

    @Override
    public void requestFailed(int type, String reason) {
        // Failures are only logged, for every request type, and show nothing to the user.
        HN_Log.e(TAG, reason);
    }
}
