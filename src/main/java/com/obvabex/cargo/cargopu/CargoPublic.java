/*
 * Screen for publishing a new open freight tender or editing an existing one, chosen by the
 * boolean model extra. On start it fetches the user's default sender and receiver contacts and
 * shows them. In edit mode it then loads the saved tender once and fills every field from it. Date
 * and time pickers write three date fields, and spinners pick vehicle type, length and goods type
 * from fixed arrays. The confirm button turns all of this into a JSON body and posts it; responses
 * are routed by request id: 1 publish, 2 edit, 3 contacts, 103 tender detail.
 */
package com.obvabex.cargo.cargopu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvabex.cargo.DefaultPersonBean;
import com.obvabex.cargo.PersonList;
import com.obvabex.ghqhelpers.ActivityHelper;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_DateDialog;
import com.obvabex.hnview.HN_TimeDialog;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.person.publish.MyPublish;
import com.obvabex.person.publish.PublishDetailBean1;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own click listener and receives picker results through the two dialog
 * callbacks; network results arrive in requestSucceed and requestFailed.
 */
public class CargoPublic extends HN_BaseActivity implements HN_Interface.IF_DateDialog, HN_Interface.IF_TimeDialog {
    TextView mNameView;
    TextView mSendLabelView;
    TextView mReceiveLabelView;
    TextView textView_send_name;
    TextView textView_send_phone;
    TextView textView_send_address;
    TextView textView_receiver_name;
    TextView textView_receiver_phone;
    TextView textView_receiver_address;
    EditText editText_cargoName;
    EditText editText_weight;
    EditText editText_bulk;
    EditText editText_describe;
    EditText editText_sum;
    TextView textView_date;
    TextView textView_starttime;
    TextView textView_endtime;
    Spinner carTypeSpinner,carLengthSpinner,cargoTypeSpinner;
    ImageButton imageButton_back;
    TextView textView_confirm;
    LinearLayout linearLayout_send,linearLayout_receiver;
    ArrayAdapter<String> carTypeAdapter,carLengthAdapter,cargoTypeAdapter;

    ArrayList<String> stringList1,stringList2,stringList3,stringList4,stringList5,stringList6;
    /**
     * Spinner positions map straight back into this array in loadData and loadData1, so the
     * adapter must keep this order. Index 0 is a prompt, and 仓栅式挂车 appears twice, so setPublicData
     * selects the first copy at index 8 for that saved type.
     */
    String[] carTypes = {"请选类型","普通货车","厢式货车","罐式货车","牵引车","普通挂车","罐式挂车","集装箱挂车","仓栅式挂车",
            "封闭挂车","平板货车","集装箱车","自卸货车","特殊结构货车","专项作业车","厢式挂车","仓栅式挂车","平板挂车",
            "自卸挂车","专项作业挂车","车辆运输车","车辆运输车(单排)"};
    /**
     * Index 0 is a text prompt; every later entry must stay parseable as a number because
     * setPublicData calls Double.parseDouble on each of them from index 1 onward.
     */
    String[] carLengths = {"请选长度","4.0","4.2","5.0","6.2","6.3","6.8","7.2","7.5","7.7",
            "7.8","8.0","8.7","9.6","12.0","12.5","13.0","13.5","16.0","17.5"};

    /**
     * The selected entry is sent verbatim as goodsType, and setPublicData selects the entry equal
     * to the saved goods type.
     */
    String[] cargoTypes = {"请选择","钢材","矿产","煤炭","合金材料","设备","五金建材","废钢","其他"};
    DefaultPersonBean defaultPersonBean;
    PublicBean publicBean;
    /**
     * True when publishing a new tender, false when editing the tender named by tender_Id; it
     * decides the confirm label and which request the confirm button sends.
     */
    boolean model;
    /**
     * The contact and address fields are set only by flushView or setPublicData and stay null
     * until then. The form values are read just before a request is built, except date, starttime
     * and endtime, which the picker callbacks also assemble.
     */
    String carType,carLength,cargoType,cargoName,weight,bulk,describe,date,starttime,
    endtime,sum,send_province,send_city,send_county,sendAddress,receive_province,receive_city,
            receive_county,receiveAddress,sendName,receivePhone,sendPhone,receiveName;
    String tender_Id;
    /**
     * Guards the one-time detail load in requestSucceed and lives as long as this activity
     * instance, so repeated onStart refreshes do not reload the tender.
     */
    boolean detailLoaded;

    @Override
    protected void init() {
        setContentView(R.layout.activity_cargopu);
        // Both extras are read unconditionally, so the starting intent must carry a bundle;
        // tender_Id is used only in edit mode, for the edit body and the detail URL.
        model = getIntent().getExtras().getBoolean("model");
        tender_Id = getIntent().getExtras().getString("tender_Id");
    }

    @Override
    protected void initView() {
        mNameView = (TextView)findViewById(R.id.cargopu_p11);
        textView_send_name = (TextView)findViewById(R.id.cargopu_p2);
        textView_send_phone = (TextView)findViewById(R.id.a1);
        textView_send_address = (TextView)findViewById(R.id.cargopu_p3);
        textView_receiver_name = (TextView)findViewById(R.id.cargopu_p7);
        textView_receiver_phone = (TextView)findViewById(R.id.a110);
        textView_receiver_address = (TextView)findViewById(R.id.cargopu_p8);
        linearLayout_send = (LinearLayout)findViewById(R.id.linear_send);
        linearLayout_receiver = (LinearLayout)findViewById(R.id.linear_receiver);
        linearLayout_send.setOnClickListener(this);
        linearLayout_receiver.setOnClickListener(this);
        editText_cargoName = (EditText)findViewById(R.id.a7);
        editText_weight = (EditText)findViewById(R.id.a8);
        editText_bulk = (EditText)findViewById(R.id.a9);
        editText_describe = (EditText)findViewById(R.id.a10);
        textView_date = (TextView)findViewById(R.id.a11);
        textView_starttime = (TextView)findViewById(R.id.a12);
        textView_endtime = (TextView)findViewById(R.id.a13);
        textView_date.setOnClickListener(this);
        textView_starttime.setOnClickListener(this);
        textView_endtime.setOnClickListener(this);
        editText_sum = (EditText)findViewById(R.id.a14);
        carTypeSpinner = (Spinner)findViewById(R.id.s7);
        carLengthSpinner = (Spinner)findViewById(R.id.s8);
        cargoTypeSpinner = (Spinner)findViewById(R.id.s9);
        imageButton_back = (ImageButton)findViewById(R.id.cargopu_imagebutton_back);
        textView_confirm = (TextView)findViewById(R.id.cargopu_textview_confirm);
        imageButton_back.setOnClickListener(this);
        textView_confirm.setOnClickListener(this);
        mSendLabelView = (TextView)findViewById(R.id.sendLabel);
        mReceiveLabelView = (TextView)findViewById(R.id.receiveLabel);
        // The label reads "publish now" in create mode and "save" in edit mode, matching the
        // request onClick will send.
        if(model)
        textView_confirm.setText("立即发布");
        else
        textView_confirm.setText("保存");
    }

    /**
     * Each spinner is backed by its own fixed array with a custom item layout. The selection
     * listeners do nothing because the chosen value is read with getSelectedItemPosition only when
     * a request is built.
     */
    @Override
    protected void initData() {
        //车型
        carTypeAdapter  = new ArrayAdapter<String>(this,R.layout.item_spinner_text,carTypes);
        carTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carTypeSpinner.setAdapter(carTypeAdapter);
        carTypeSpinner.setPrompt("类型");
        carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        carLengthAdapter = new ArrayAdapter<String>(this,R.layout.item_spinner_text,carLengths);
        carLengthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carLengthSpinner.setAdapter(carLengthAdapter);
        carLengthSpinner.setPrompt("长度");
        carLengthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cargoTypeAdapter = new ArrayAdapter<String>(this,R.layout.item_spinner_text,cargoTypes);
        cargoTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cargoTypeSpinner.setAdapter(cargoTypeAdapter);
        cargoTypeSpinner.setPrompt("");
        cargoTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the create request from the current form and the contact fields, logging each value,
     * and posts it as request 1 to the publish URL; onClick reaches it when model is true.
     */
    @Override
    protected void loadData() {
        cargoName = editText_cargoName.getText().toString();
        weight = editText_weight.getText().toString();
        bulk = editText_bulk.getText().toString();
        describe = editText_describe.getText().toString();
        date = textView_date.getText().toString();
        starttime = textView_starttime.getText().toString();
        endtime = textView_endtime.getText().toString();
        sum = editText_sum.getText().toString();
        // The position indexes the same array the adapter was built from; if the user never picks
        // an item, position 0 is selected and the prompt text itself is sent.
        carType = carTypes[carTypeSpinner.getSelectedItemPosition()];
        carLength = carLengths[carLengthSpinner.getSelectedItemPosition()];
        cargoType = cargoTypes[cargoTypeSpinner.getSelectedItemPosition()];
        // A fresh map on each call, so keys from an earlier request never carry into this body.
        hashMap = new HashMap<>();
        hashMap.put("carNum",sum);
        HN_Log.e(TAG,"carNum<==>"+sum);
        hashMap.put("carSize",carLength);
        HN_Log.e(TAG,"carSize<==>"+carLength);
        hashMap.put("carType",carType);
        HN_Log.e(TAG,"carType<==>"+carType);
        hashMap.put("goodsName",cargoName);
        HN_Log.e(TAG,"goodsName<==>"+cargoName);
        hashMap.put("goodsType",cargoType);
        HN_Log.e(TAG,"goodsType<==>"+cargoType);
        hashMap.put("goodsWeight",weight);
        HN_Log.e(TAG,"goodsWeight<==>"+weight);
        hashMap.put("goodsSize",bulk);
        HN_Log.e(TAG,"goodsSize<==>"+bulk);
        hashMap.put("outAddress",sendAddress);
        HN_Log.e(TAG,"outAddress<==>"+sendAddress);
        hashMap.put("outCity",send_city);
        HN_Log.e(TAG,"outCity<==>"+send_city);
        hashMap.put("outCounty",send_county);
        HN_Log.e(TAG,"outCounty<==>"+send_county);
        hashMap.put("outDate",date);
        HN_Log.e(TAG,"outDate<==>"+date);
        hashMap.put("outName",sendName);
        HN_Log.e(TAG,"outName<==>"+sendName);
        hashMap.put("outProvince",send_province);
        HN_Log.e(TAG,"outProvince<==>"+send_province);
        hashMap.put("outTel",sendPhone);
        HN_Log.e(TAG,"outTel<==>"+sendPhone);
        hashMap.put("receiveAddress",receiveAddress);
        HN_Log.e(TAG,"receiveAddress<==>"+receiveAddress);
        hashMap.put("receiveCity",receive_city);
        HN_Log.e(TAG,"receiveCity<==>"+receive_city);
        hashMap.put("receiveCounty",receive_county);
        HN_Log.e(TAG,"receiveCounty<==>"+receive_county);
        hashMap.put("receiveName",receiveName);
        HN_Log.e(TAG,"receiveName<==>"+receiveName);
        hashMap.put("receiveProvince",receive_province);
        HN_Log.e(TAG,"receiveProvince<==>"+receive_province);
        hashMap.put("receiveTel",receivePhone);
        HN_Log.e(TAG,"receiveTel<==>"+receivePhone);
        hashMap.put("remarks",describe);
        HN_Log.e(TAG,"remarks<==>"+describe);
        hashMap.put("tenderStartTime",starttime);
        HN_Log.e(TAG,"tenderStartTime<==>"+starttime);
        hashMap.put("tenderEndTime",endtime);
        HN_Log.e(TAG,"tenderEndTime<==>"+endtime);
        // These values are constants: every tender posted here is OPEN, and the volume and weight
        // units are sent as fixed strings.
        hashMap.put("tenderType","OPEN");
        HN_Log.e(TAG,"tenderType<==>OPEN");
        hashMap.put("sizeUnit","方");
        HN_Log.e(TAG,"sizeUnit<==>方");
        hashMap.put("weightUnit","吨");
        HN_Log.e(TAG,"weightUnit<==>吨");
        // The create body identifies the owner through userId, whereas the edit body uses updateBy
        // plus tenderId.
        hashMap.put("userId",Util.userId);
        HN_Log.e(TAG,"userId<==>"+Util.userId);
        // The map is serialized with org.json, and the parsed PublicBean comes back to
        // requestSucceed under id 1.
        HN_Request.post_json(1,this,this,Util.url_cargopublic,new JSONObject(hashMap).toString(),PublicBean.class,true);
    }

    /**
     * Collects the same fields as loadData without logging and posts them as request 2 to the edit
     * URL; the body differs only in replacing userId with updateBy and adding tenderId.
     */
    private void loadData1() {
        cargoName = editText_cargoName.getText().toString();
        weight = editText_weight.getText().toString();
        bulk = editText_bulk.getText().toString();
        describe = editText_describe.getText().toString();
        date = textView_date.getText().toString();
        starttime = textView_starttime.getText().toString();
        endtime = textView_endtime.getText().toString();
        sum = editText_sum.getText().toString();
        carType = carTypes[carTypeSpinner.getSelectedItemPosition()];
        carLength = carLengths[carLengthSpinner.getSelectedItemPosition()];
        cargoType = cargoTypes[cargoTypeSpinner.getSelectedItemPosition()];
        hashMap = new HashMap<>();
        hashMap.put("carNum",sum);
        hashMap.put("carSize",carLength);
        hashMap.put("carType",carType);
        hashMap.put("goodsName",cargoName);
        hashMap.put("goodsType",cargoType);
        hashMap.put("goodsWeight",weight);
        hashMap.put("goodsSize",bulk);
        hashMap.put("outAddress",sendAddress);
        hashMap.put("outCity",send_city);
        hashMap.put("outCounty",send_county);
        hashMap.put("outDate",date);
        hashMap.put("outName",sendName);
        hashMap.put("outProvince",send_province);
        hashMap.put("outTel",sendPhone);
        hashMap.put("receiveAddress",receiveAddress);
        hashMap.put("receiveCity",receive_city);
        hashMap.put("receiveCounty",receive_county);
        hashMap.put("receiveName",receiveName);
        hashMap.put("receiveProvince",receive_province);
        hashMap.put("receiveTel",receivePhone);
        hashMap.put("remarks",describe);
        hashMap.put("tenderStartTime",starttime);
        hashMap.put("tenderEndTime",endtime);
        hashMap.put("tenderType","OPEN");
        hashMap.put("updateBy",Util.userId);
        hashMap.put("sizeUnit","方");
        hashMap.put("weightUnit","吨");
        hashMap.put("tenderId",tender_Id);
        HN_Request.post_json(2,this,this, Util.url_cargopublic_edit,new JSONObject(hashMap).toString(),PublicBean.class,true);
    }


    /**
     * Requests the user's default sender and receiver contacts by appending userId to the URL. It
     * runs from onStart, so it repeats each time the screen becomes visible again.
     */
    @Override
    protected void flushData() {
        hashMap = new HashMap<>();
        HN_Request.get(3,this,this,Util.url_receiverAndAgreement+Util.userId,hashMap,DefaultPersonBean.class,true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The categoryFlag tells PersonList which side is being chosen, 0 for sender and 1 for
            // receiver; this screen picks up changes through flushData in onStart when it is shown
            // again.
            case R.id.linear_send:
                Bundle bundle = new Bundle();
                bundle.putString("categoryFlag","0");
                HN_Intent.startActivity(this,PersonList.class,bundle);
                break;
            case R.id.linear_receiver:
                Bundle bundle1 = new Bundle();
                bundle1.putString("categoryFlag","1");
                HN_Intent.startActivity(this,PersonList.class,bundle1);
                break;
            // Opens a time dialog and a date dialog with the same type code (1 departure date, 2
            // tender start, 3 tender end). The final text is correct only if dateDialogFinish runs
            // before timeDialogFinish for that code.
            case R.id.a11:
                new HN_TimeDialog(1,getFragmentManager(),this,true);
                new HN_DateDialog(1,getFragmentManager(),this,true);
                break;
            case R.id.a12:
                new HN_TimeDialog(2,getFragmentManager(),this,true);
                new HN_DateDialog(2,getFragmentManager(),this,true);
                break;
            case R.id.a13:
                new HN_TimeDialog(3,getFragmentManager(),this,true);
                new HN_DateDialog(3,getFragmentManager(),this,true);
                break;
            case R.id.cargopu_imagebutton_back:
                onBackPressed();
                break;

            // The confirm button sends either the create or the edit request, according to model.
            case R.id.cargopu_textview_confirm:
                if(model){
                    HN_Log.e(TAG,"发布");
                    loadData();
                }else{
                    HN_Log.e(TAG,"保存");
                    loadData1();
                }

                break;
        }
    }

    @Override
    public void permissionSucceed() {

    }

    @Override
    public void permissionFailed() {

    }

    /**
     * Dispatches by the id each request was started with; a failure of any request reaches only
     * requestFailed.
     */
    @Override
    public void requestSucceed(int requestId, String message, Object data) {
        HN_Log.e(TAG,message);
        switch (requestId){
            // For create and edit, code 200 means success: a toast is shown, MyPublish is opened
            // and this screen finishes. Any other code toasts the server's info text and leaves
            // the form open.
            case 1:
                publicBean = (PublicBean)data;
                if(publicBean.getCode() == 200){
                    HN_Toast.show("发布需求成功");
                    HN_Intent.startActivity(this,MyPublish.class);
                    finish();
                }else{
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
            case 2:
                publicBean = (PublicBean)data;
                if(publicBean.getCode() == 200){
                    HN_Toast.show("编辑成功");
                    HN_Intent.startActivity(this,MyPublish.class);
                    finish();
                }else{
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
            // Contacts are shown only when the response code is 200, but in edit mode the detail
            // load below starts whatever the code.
            case 3:
                defaultPersonBean = (DefaultPersonBean) data;
                if(defaultPersonBean.getCode() == 200){
                    flushView();
                }
                //编辑时在默认联系人之后只读取一次需求详情，从联系人列表返回时不覆盖已改的内容
                if(!model && !detailLoaded){
                    detailLoaded = true;
                    // The detail is requested only after the contacts have been handled, so
                    // setPublicData's sender and receiver values replace the defaults flushView
                    // just wrote.
                    HN_Request.get(103,this,this,Util.url_publishdetail+tender_Id,hashMap,PublishDetailBean1.class,true);
                }
                break;
            case 103:
                PublishDetailBean1 publishDetailBean1 = (PublishDetailBean1)data;
                setPublicData(publishDetailBean1);
                break;
        }
    }

    /**
     * Copies the first record of the detail response into every form field and into the contact
     * fields, so saving without changes resends the stored values. It expects getData() to hold at
     * least one record.
     */
    public void setPublicData(PublishDetailBean1 publishDetailBean1) {
            editText_cargoName.setText(publishDetailBean1.getData().get(0).getGoodsName());
            editText_weight.setText(publishDetailBean1.getData().get(0).getGoodsWeight());
            editText_bulk.setText(publishDetailBean1.getData().get(0).getGoodsSize());
            editText_describe.setText(publishDetailBean1.getData().get(0).getRemarks());
            // Concatenating an empty string turns whatever type getCarNum returns into text for
            // setText.
            editText_sum.setText(publishDetailBean1.getData().get(0).getCarNum()+"");
            textView_date.setText(publishDetailBean1.getData().get(0).getOutDate());
            textView_starttime.setText(publishDetailBean1.getData().get(0).getTenderStartTime());
            textView_endtime.setText(publishDetailBean1.getData().get(0).getTenderEndTime());
            carType = publishDetailBean1.getData().get(0).getCarType();
            // Selects the first entry equal to the saved type; if none matches, the spinner keeps
            // its current position.
            for(int i=0;i<carTypes.length;i++){
                if(carTypes[i].equals(carType)){
                    carTypeSpinner.setSelection(i);
                    break;
                }
            }
            carLength = publishDetailBean1.getData().get(0).getCarSize();
            // entry 0 is the non-numeric placeholder
            for(int i=1;i<carLengths.length;i++){
                // The regex runs first so Double.parseDouble never sees non-numeric text, and a
                // null size becomes "null" through String.valueOf and fails it. Matching is
                // numeric: a saved size of "12" equals "12.0" and selects index 14, while "9"
                // matches no entry and leaves the spinner unchanged.
                if(String.valueOf(carLength).matches("\\d+(\\.\\d+)?") && Double.parseDouble(carLengths[i]) == Double.parseDouble(carLength)){
                    carLengthSpinner.setSelection(i);
                    break;
                }
            }
            cargoType = publishDetailBean1.getData().get(0).getGoodsType();
            // Uses the same first-match rule as the vehicle type lookup.
            for(int i = 0;i<cargoTypes.length;i++){
                if(cargoType.equals(cargoTypes[i])){
                    cargoTypeSpinner.setSelection(i);
                    break;
                }
            }

            //发货信息
            sendName = publishDetailBean1.getData().get(0).getOutName();
            textView_send_name.setText(sendName);
            sendPhone = publishDetailBean1.getData().get(0).getOutTel();
            textView_send_phone.setText(sendPhone);
            send_province = publishDetailBean1.getData().get(0).getOutProvince();
            send_city = publishDetailBean1.getData().get(0).getOutCity();
            send_county = publishDetailBean1.getData().get(0).getOutCounty();
            sendAddress = publishDetailBean1.getData().get(0).getOutAddress();
            // The four address parts are joined with no separator here, unlike flushView, which
            // spaces them; the request body still sends them separately.
            textView_send_address.setText(send_province + send_city+send_county+sendAddress);
            //收货信息
            receiveName = publishDetailBean1.getData().get(0).getReceiveName();
            textView_receiver_name.setText(receiveName);
            receivePhone = publishDetailBean1.getData().get(0).getReceiveTel();
            textView_receiver_phone.setText(receivePhone);
            receive_province = publishDetailBean1.getData().get(0).getReceiveProvince();
            receive_city = publishDetailBean1.getData().get(0).getReceiveCity();
            receive_county = publishDetailBean1.getData().get(0).getReceiveCounty();
            receiveAddress = publishDetailBean1.getData().get(0).getReceiveAddress();
            textView_receiver_address.setText(receive_province + receive_city+receive_county+receiveAddress);

    }

    /**
     * Only logs the message; no toast is shown and the form keeps its contents.
     */
    @Override
    public void requestFailed(int requestId, String message) {
        HN_Log.e(TAG,message);
    }

    /**
     * Starts the chosen value as year-month-day plus a trailing space, with no zero padding, so
     * month 5 and day 7 give "...-5-7 ". Any earlier value for that field is discarded so the time
     * callback can append to a clean date.
     */
    @Override
    public void dateDialogFinish(int type, int year, int month, int day) {
        switch (type){
            case 1:
                date = year + "-" + month + "-" + day+" ";
                break;
            case 2:
                starttime = year + "-" + month + "-" + day+" ";
                break;
            case 3:
                endtime = year + "-" + month + "-" + day+" ";
                break;
        }
    }

    @Override
    public void timeDialogFinish(int type, int hour, int minute) {
        switch (type){
            case 1:
                // Appends hour:minute:0 to whatever the date step stored, so hour 9 and minute 5
                // give "...-5-7 9:5:0". Only this step updates the text view, so a date chosen
                // without a time never appears on screen.
                date = date + hour + ":" + minute +":0";
                textView_date.setText(date);
                break;
            case 2:
                starttime = starttime + hour + ":" + minute +":0";
                textView_starttime.setText(starttime);
                break;
            case 3:
                endtime = endtime + hour + ":" + minute +":0";
                textView_endtime.setText(endtime);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here rather than in an earlier lifecycle step makes the contacts reload after
        // returning from PersonList.
        flushData();
    }

    /**
     * Fills the sender and receiver from the default contacts response. Each side is filled only
     * when present; its hint label is hidden when filled and shown when absent. Both sides are
     * read through the getReceive* getters of their contact object.
     */
    private void flushView() {

        // getData() must be non-null here; a missing sender only shows the hint and leaves any
        // earlier sender values in the fields.
        if(defaultPersonBean.getData().getOut() != null){
            //发货信息
            sendName = defaultPersonBean.getData().getOut().getReceiveName();
            sendPhone = defaultPersonBean.getData().getOut().getReceiveTel();
            send_province = defaultPersonBean.getData().getOut().getReceiveProvince();
            send_city = defaultPersonBean.getData().getOut().getReceiveCity();
            send_county = defaultPersonBean.getData().getOut().getReceiveCounty();
            sendAddress = defaultPersonBean.getData().getOut().getReceiveAddress();
            textView_send_name.setText(sendName);
            textView_send_phone.setText(sendPhone);
            // The address parts are shown separated by spaces but kept in separate fields for the
            // request body.
            textView_send_address.setText(send_province +"  "+ send_city+"  "+ send_county +" "+sendAddress);
            mSendLabelView.setVisibility(View.GONE);
        }else{
            mSendLabelView.setVisibility(View.VISIBLE);
        }

        if(defaultPersonBean.getData().getReceive() != null){
            //收货信息
            receiveName = defaultPersonBean.getData().getReceive().getReceiveName();
            receivePhone = defaultPersonBean.getData().getReceive().getReceiveTel();
            receive_province = defaultPersonBean.getData().getReceive().getReceiveProvince();
            receive_city = defaultPersonBean.getData().getReceive().getReceiveCity();
            receive_county = defaultPersonBean.getData().getReceive().getReceiveCounty();
            receiveAddress = defaultPersonBean.getData().getReceive().getReceiveAddress();
            textView_receiver_name.setText(receiveName);
            textView_receiver_phone.setText(receivePhone);
            textView_receiver_address.setText(receive_province +"  "+ receive_city+"  "+ receive_county +" "+receiveAddress);
            mReceiveLabelView.setVisibility(View.GONE);
        }else{
            mReceiveLabelView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * After the normal back handling, MainActivity is started through ActivityHelper; the toolbar
     * back button goes through this path too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityHelper.changeActivity(this,null,MainActivity.class);
    }
}
