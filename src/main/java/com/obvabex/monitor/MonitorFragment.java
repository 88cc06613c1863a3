/*
 * Shows a Baidu map that follows the device's location and draws polygon outlines built from point
 * lists fetched from the server. It also starts a Baidu trace session for the entity name passed
 * in its arguments. With an entity name, one point list is requested for that entity; without one,
 * point lists for every entity of the current user are requested and each is drawn as its own
 * polygon. The driver and car check boxes pick which tag ("Y" or "Z") is sent with each request.
 * The map view and location client follow the fragment lifecycle.
 */
package com.obvabex.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.LocationMode;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.obvabex.AllEntityPoints;
import com.obvabex.EntityPoints;
import com.obvabex.LatLngXY;
import com.obvabex.PointData;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_Fragment;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 运输监控
 */
public class MonitorFragment extends HN_Fragment {

    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * NORMAL mode shows the location marker without moving or rotating the map; this listener
     * recentres the map itself.
     */
    MyLocationConfiguration.LocationMode mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * 定位SDK核心类
     */
    public LocationClient mLocationClient = null;
    /**
     * 定位结果监听，收到新位置时移动地图到该位置
     */
    BDLocationListener mBDListener = new MyBDLocationListener();
    /**
     * 自定义图标
     */
    BitmapDescriptor mCurrentMarker;
    LinearLayout mCheckDriverLayout, mCheckCarLayout;
    ImageView mCheckDriverImage, mCheckCarImage;
    Button mMapBtn;


    LBSTraceClient mLBSTraceClient = null;
    Trace mLBSTrace = null;
    /**
     * Passed unchanged to the Trace constructor in initTrace.
     */
    long mServerId = 200214;//鹰眼server_id
    OnStartTraceListener mOnStartTraceListener;
    OnStopTraceListener mStopTraceListener;

    /**
     * Null when no arguments were supplied, which makes showEntityPoints take the all-entities
     * branch.
     */
    String mEntityName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitorfragment;
    }

    @Override
    protected void initView() {
        try {
            // getArguments() is null when the fragment was not built through newInstance; the
            // exception is swallowed and mEntityName stays null.
            mEntityName = getArguments().getString("entityName");
        } catch (Exception e) {
        }
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(mBDListener);

        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        mCheckDriverLayout = (LinearLayout) view.findViewById(R.id.driverCheckLayout);
        mCheckCarLayout = (LinearLayout) view.findViewById(R.id.carCheckLayout);
        mCheckDriverImage = (ImageView) view.findViewById(R.id.driverCheckImage);
        mCheckCarImage = (ImageView) view.findViewById(R.id.carCheckImage);
        mCheckDriverLayout.setOnClickListener(this);
        mCheckCarLayout.setOnClickListener(this);
        mCheckDriverImage.setSelected(true);
        mCheckCarImage.setSelected(false);

        mMapBtn = (Button) view.findViewById(R.id.bmapBtn);
        mMapBtn.setOnClickListener(this);

        // Must run after mBaiduMap is assigned, because initLocation configures the map's location
        // layer.
        initLocation();

        // The driver box starts selected, so the first load uses tag "Y" to match it.
        showEntityPoints(mEntityName, "Y");

        // Creates the trace objects and starts tracing once; onDestroy later stops it through
        // stopTrace.
        updateLBS(mEntityName);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Location updates are delivered only between onStart and onStop; the listener was
        // registered in initView.
        mLocationClient.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener first, so no location can reach the map after the map view is
        // destroyed.
        mLocationClient.unregisterLocationListener(mBDListener);
        stopTrace();
        mMapView.onDestroy();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        /**
         * public enum LocationMode
         * 定位模式 Battery_Saving     低功耗模式 Device_Sensors  仅设备(Gps)模式 Hight_Accuracy   高精度模式
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // 1000 * 60 * 5 = 300000 ms, a fix every five minutes; startPosition can request one
        // earlier.
        int span = 1000 * 60 * 5;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认
        // false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候
        // 杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);

        // 初始化图标
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark);
        // A null custom marker means the SDK default icon; mCurrentMarker is loaded above but not
        // passed here.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mLocationMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);
    }

    /**
     * Stores the name under "entityName", the key that initView reads back.
     */
    public static MonitorFragment newInstance(String entityName) {
        Bundle args = new Bundle();
        args.putString("entityName", entityName);
        MonitorFragment fragment = new MonitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks for a fresh location, which recentres the map when it arrives, and reloads the
            // polygons for whichever box is selected.
            case R.id.bmapBtn:
                startPosition();
                if (mCheckDriverImage.isSelected()) {
                    showEntityPoints(mEntityName, "Y");

                } else {
                    showEntityPoints(mEntityName, "Z");
                }
                break;
            case R.id.driverCheckLayout:
                checkDriverOrCar(true);
                break;
            case R.id.carCheckLayout:
                checkDriverOrCar(false);
                break;

        }
    }

    /**
     * Keeps the two boxes mutually exclusive. Clicking a box that is already selected does
     * nothing, so no request is sent twice.
     */
    public void checkDriverOrCar(boolean isDriver) {
        if (isDriver) {
            if (mCheckDriverImage.isSelected()) {

            } else {
                mCheckDriverImage.setImageResource(R.drawable.check_box_checked);
                mCheckCarImage.setImageResource(R.drawable.check_box_uncheck);
                mCheckDriverImage.setSelected(true);
                mCheckCarImage.setSelected(false);
                showEntityPoints(mEntityName, "Y");
            }
        } else {
            if (mCheckCarImage.isSelected()) {

            } else {
                mCheckDriverImage.setImageResource(R.drawable.check_box_uncheck);
                mCheckCarImage.setImageResource(R.drawable.check_box_checked);
                mCheckDriverImage.setSelected(false);
                mCheckCarImage.setSelected(true);
                showEntityPoints(mEntityName, "Z");
            }
        }


    }

    /**
     * The result arrives asynchronously through MyBDLocationListener.onReceiveLocation.
     */
    public void startPosition() {
        mLocationClient.requestLocation();
    }

    @Override
    public void requestSucceed(int type, String json, Object model) {

    }

    @Override
    public void requestFailed(int type, String msg) {

    }

    /**
     * Only the first call creates the Trace. Later calls keep the old one even when the name
     * differs.
     */
    public void initTrace(String entityName) {
        if (null == mLBSTrace) {
            mLBSTrace = new Trace(getActivity(), mServerId, entityName, 2);
        }
    }

    public void initTraceClient() {
        if (null == mLBSTraceClient) {
            mLBSTraceClient = new LBSTraceClient(getActivity());
            // In the Baidu trace SDK these are the gather and pack intervals in seconds.
            mLBSTraceClient.setInterval(10, 30);
            mLBSTraceClient.setLocationMode(LocationMode.High_Accuracy);
            mLBSTraceClient.setProtocolType(1);
        }
    }

    public void startTrace() {
        // The listener doubles as a started flag: after the first call, startTrace does nothing.
        if (null == mOnStartTraceListener) {
            mOnStartTraceListener = new OnStartTraceListener() {

                @Override
                public void onTraceCallback(int status, String message) {
                    Log.i(TAG, "onTraceCallback: " + message);

                }

                @Override
                public void onTracePushCallback(byte messageNum,
                                                String message) {
                    Log.i(TAG, "onTracePushCallback: " + message);

                }
            };
            // Assumes initTrace and initTraceClient have run, as updateLBS ensures.
            mLBSTraceClient.startTrace(mLBSTrace, mOnStartTraceListener);
        }
    }

    public void stopTrace() {
        // As in startTrace, only the first call reaches the client. It relies on mLBSTraceClient
        // having been created by updateLBS in initView.
        if (null == mStopTraceListener) {
            mStopTraceListener = new OnStopTraceListener() {

                // 轨迹服务停止成功
                @Override
                public void onStopTraceSuccess() {
                }

                // 轨迹服务停止失败
                @Override
                public void onStopTraceFailed(int err, String message) {
                }

            };

            mLBSTraceClient.stopTrace(mLBSTrace, mStopTraceListener);
        }
    }

    /**
     * The order matters: startTrace needs both the Trace and the client to exist.
     */
    public void updateLBS(String entityName) {
        initTrace(entityName);
        initTraceClient();
        startTrace();
    }

    /**
     * Each successful response clears every overlay on the map before drawing, so only the latest
     * tag's polygons remain.
     */
    public void showEntityPoints(String entityName, String tag) {

        // TextUtils.isEmpty treats null as empty, so a fragment without arguments also lands here.
        if (TextUtils.isEmpty(entityName)) {
            hashMap = new HashMap<>();
            hashMap.put("userId", Util.userId);
            hashMap.put("userType", Util.userTypeReal);
            hashMap.put("tag", tag);
            // Request type -2 marks the all-entities call; the response is parsed into
            // AllEntityPoints.
            HN_Request.post_json(-2, new HN_Interface.IF_Request() {
                @Override
                public void requestSucceed(int type, String json, Object model) {
                    AllEntityPoints allEntityPoints = (AllEntityPoints) model;
                    if (allEntityPoints.getCode() == 200) {
                        mBaiduMap.clear();
                        List<PointData> data = allEntityPoints.getData();
                        // Each PointData becomes a separate polygon; entries with a null or empty
                        // point list are skipped.
                        for (PointData pointData : data) {

                            List<LatLng> points = new ArrayList<>();
                            if (pointData.getPoints() != null && pointData.getPoints().size() > 0) {
                                points = getPoints(pointData.getPoints());
                                // Polygons need more than three points after sampling, so lists of
                                // one to three points draw nothing.
                                if (points.size() > 3) {
                                    // Stroke width 5 with a coloured outline; the fill colour has
                                    // zero alpha, so only the border shows.
                                    OverlayOptions ooPolygon = new PolygonOptions().points(points).stroke(new Stroke(5, 0x55FF0000)).fillColor(0x00000000);
                                    mBaiduMap.addOverlay(ooPolygon);
                                }
                            }
                        }
                    } else {
                        HN_Toast.show(allEntityPoints.getInfo());
                    }

                }

                @Override
                public void requestFailed(int type, String msg) {
                    HN_Toast.show("网络错误");
                }
            }, getActivity(), Util.urlAllEntityPointsByAndroid, new JSONObject(hashMap).toString(), AllEntityPoints.class, true);
        } else {
            hashMap = new HashMap<>();
            hashMap.put("entityName", entityName);
            hashMap.put("tag", tag);
            // Request type -1 marks the single-entity call; the response is parsed into
            // EntityPoints.
            HN_Request.post_json(-1, new HN_Interface.IF_Request() {
                @Override
                public void requestSucceed(int type, String json, Object model) {
                    EntityPoints entityPoints = (EntityPoints) model;
                    // A non-200 code shows the server's message and leaves the current overlays
                    // untouched.
                    if (entityPoints.getCode() != 200) {
                        HN_Toast.show(entityPoints.getInfo());
                        return;
                    }
                    mBaiduMap.clear();
                    List<LatLng> points = getPoints(entityPoints.getData());
                    if (points.size() > 3) {
                        OverlayOptions ooPolygon = new PolygonOptions().points(points).stroke(new Stroke(5, 0x55FF0000)).fillColor(0x00000000);
                        mBaiduMap.addOverlay(ooPolygon);
                    }
                }

                @Override
                public void requestFailed(int type, String msg) {
                    HN_Toast.show("网络错误");
                }
            }, getActivity(), Util.urlEntityPointsByTag, new JSONObject(hashMap).toString(), EntityPoints.class, true);
        }


    }

    /**
     * Converts server points to LatLng, reading Y as latitude and X as longitude.
     * Double.parseDouble throws on a null or non-numeric coordinate string. Lists longer than 1000
     * points are thinned so at most about 1000 are kept.
     */
    public List<LatLng> getPoints(List<LatLngXY> srcPoints) {
        // 超过1000个点时按步长抽样
        int step = 0;
        // step = size / 1000 + 1. For 2500 points, step = 3, so indices 0, 3, 6 … 2499 are kept,
        // 834 points. For 1001 points, step = 2, which keeps 501 points.
        if (srcPoints.size() > 1000) {
            step = srcPoints.size() / 1000;
            step++;
        }

        List<LatLng> latLngPoints = new ArrayList<>();
        // A step of 0 means 1000 points or fewer; every point is copied in the else branch.
        if (step > 0) {
            int index = 0;
            for (int i = 0; i < srcPoints.size(); i++) {
                // index advances by step each time a point is taken, so exactly every step-th
                // element from 0 is kept.
                if (i == index) {
                    LatLng latLng = new LatLng(Double.parseDouble(srcPoints.get(i).getY()), Double.parseDouble(srcPoints.get(i).getX()));
                    latLngPoints.add(latLng);
                    index = index + step;
                }
            }

        } else {
            for (LatLngXY latLngXY : srcPoints) {
                LatLng latLng = new LatLng(Double.parseDouble(latLngXY.getY()), Double.parseDouble(latLngXY.getX()));
                latLngPoints.add(latLng);
            }
        }

        return latLngPoints;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyBDLocationListener implements BDLocationListener {

        /**
         * Runs for the periodic five-minute fixes and for each requestLocation from the map
         * button. It updates the location marker and animates the map to the new position.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy is the fix radius. Direction is fixed at 0, so the marker never shows a
            // heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Every fix forces zoom level 18, replacing any zoom the user set.
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }

    }
}
