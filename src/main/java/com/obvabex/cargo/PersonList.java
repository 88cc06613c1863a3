/*
 * Lists the user's receiver contacts for one categoryFlag and lets the user set a default, edit a
 * contact or add one. onStart calls flushData every time the screen comes to the front, and
 * flushData posts userId and categoryFlag as request 1. requestSucceed then refills arrayList in
 * place, and the adapter renders that same list. Tapping a row's main area posts its receiverId as
 * request 2 and closes on success. Tapping its edit view opens EditPerson with the row's fields,
 * and the add button opens EditPerson in add mode with the same categoryFlag.
 */
package com.obvabex.cargo;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Recycler;
import com.obvabex.hnview.HN_RecyclerAdapter;
import com.obvabex.hnview.HN_RecyclerConfig;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//联系人列表
public class PersonList extends HN_BaseActivity {


    PublicBean publicBean;//全局对象
    PersonListBean personListBean;
    /**
     * This same instance is handed to PersonListAdapter, so the rows shown are whatever this list
     * holds; assigning a new list would leave the adapter on the old one.
     */
    ArrayList<PersonListBean.DataBean> arrayList = new ArrayList<>();

    ImageButton imageButton_back;
    TextView textView_add;

    RecyclerView recyclerView;
    HN_RecyclerConfig hn_recyclerConfig;
    HN_Recycler hn_recycler;
    PersonListAdapter personListAdapter;

    /**
     * Read from the extras in init, sent with every list query and forwarded to EditPerson when
     * adding.
     */
    String categoryFlag="0";

    @Override
    protected void init() {
        categoryFlag=getIntent().getExtras().getString("categoryFlag");
        setContentView(R.layout.activity_personlist);
    }

    @Override
    protected void initView() {

        //标题栏
        imageButton_back = (ImageButton) findViewById(R.id.cargopu_imagebutton_back);
        imageButton_back.setOnClickListener(this);
        textView_add = (TextView) findViewById(R.id.add);
        textView_add.setOnClickListener(this);
        //内容
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);

    }

    @Override
    protected void initData() {

        //数据
        personListAdapter = new PersonListAdapter(arrayList);
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(personListAdapter)
                .setDivider(true)
                .setOrientation(true)
                .setRecycler_Type(0)
                .setDivider_size(1)
                .build();
        hn_recycler = new HN_Recycler(this, recyclerView, hn_recyclerConfig);

        // Listeners are keyed by view id inside the item layout, so each row has separate actions
        // for R.id.main and R.id.edit.
        personListAdapter.setOnItemClickListener(R.id.main, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                //设置为默认联系人

                hashMap.put("receiverId", arrayList.get(position).getReceiverId());

                HN_Request.post_json(2, PersonList.this, PersonList.this, Util.url_defaultPerson,
                        new JSONObject(hashMap).toString(),PublicBean.class,true);

            }
        });

        personListAdapter.setOnItemClickListener(R.id.edit, new HN_RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                //编辑联系人
                Bundle bundle=new Bundle();
                bundle.putString("function","edit");
                bundle.putString("receiverId",arrayList.get(position).getReceiverId());
                bundle.putString("name",arrayList.get(position).getReceiveName());
                bundle.putString("phone",arrayList.get(position).getReceiveTel());
                // The joined region is what EditPerson displays. The parts also go separately,
                // with county under "country", so they can be sent back unchanged.
                bundle.putString("address",arrayList.get(position).getReceiveProvince()+arrayList.get(position).getReceiveCity()+arrayList.get(position).getReceiveCounty());
                bundle.putString("addressDetail",arrayList.get(position).getReceiveAddress());
                bundle.putString("province",arrayList.get(position).getReceiveProvince());
                bundle.putString("city",arrayList.get(position).getReceiveCity());
                bundle.putString("country",arrayList.get(position).getReceiveCounty());

                HN_Intent.startActivity(PersonList.this,EditPerson.class,bundle);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {
        // A fresh map is built on each refresh, and only these two keys are sent.
        hashMap = new HashMap<>();
        hashMap.put("userId", Util.userId);
        hashMap.put("categoryFlag", categoryFlag);
        HN_Request.post_json(1, this, this,
                Util.url_searchPersonList, new JSONObject(hashMap).toString(),PersonListBean.class,true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                Bundle bundle=new Bundle();
                bundle.putString("categoryFlag",categoryFlag);
                bundle.putString("function","add");
                HN_Intent.startActivity(this,EditPerson.class,bundle);
                break;
            case R.id.cargopu_imagebutton_back:
                finish();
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
    public void requestSucceed(int who, String json, Object object) {
        HN_Log.e(TAG, json);
        switch (who) {
            case 1:
                personListBean = (PersonListBean) object;
                if (personListBean.getCode() == 200) {
                    arrayList.clear();
                    // clear and addAll keep the list instance the adapter holds. A code other than
                    // 200 leaves the previous rows on screen.
                    arrayList.addAll(personListBean.getData());
                    personListAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                publicBean=(PublicBean) object;
                if (publicBean.getCode()==200){
                    HN_Toast.show("设置默认联系人成功");
                    // Setting a default closes the list and returns to whatever screen opened it.
                    finish();
                }
                break;
        }
    }

    @Override
    public void requestFailed(int who, String reason) {
        // Errors are only logged, and the list keeps its previous contents.
        HN_Log.e(TAG, reason);
    }

    /**
     * onStart runs on first display and again after EditPerson finishes, so the list shows any
     * saved or deleted contact without a manual refresh.
     */
    @Override
    protected void onStart() {
        super.onStart();
        flushData();
    }
}
