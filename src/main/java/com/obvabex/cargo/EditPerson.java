/*
 * Creates, edits or deletes one receiver contact. init reads the "function" extra ("add" or
 * "edit") together with either a categoryFlag or the existing contact's fields, and initView uses
 * them to set the title, hide delete in add mode and prefill the inputs. The region is set either
 * by AreaActivity through onActivityResult or by the city dialog callback, and both overwrite
 * province, city and county. Save posts JSON through add (request 1) or edit (request 2), and
 * delete sends a GET (request 3). requestSucceed closes the screen on code 200 and otherwise
 * toasts the server's info.
 */
package com.obvabex.cargo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.AreaActivity;
import com.obvabex.ghqhelpers.ActivityHelper;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

//编辑联系人
public class EditPerson extends HN_BaseActivity implements HN_Interface.IF_CityDialog {

    PublicBean publicBean;//全局对象

    ImageButton imageButton_back;
    TextView textView_delete;
    TextView textView_title;
    TextView textView_keep;
    EditText editText_name;
    EditText editText_phone;
    TextView textView_address;
    EditText editText_addressDetail;

    /**
     * Only filled from extras in add mode and only sent by add; it stays "0" otherwise.
     */
    String categoryFlag = "0";
    /**
     * Chooses the title, the delete button visibility and which save request runs. A value other
     * than "add" or "edit" leaves the title unset and makes save do nothing.
     */
    String function = "add";//add / edit
    String receiverId = "";

    /**
     * The region parts are kept apart from the displayed address text because the requests send
     * them as separate receiveProvince, receiveCity and receiveCounty fields.
     */
    String province="";
    String city="";
    String county="";

    /**
     * Prefill values that are only read by initView; in add mode they stay empty, so the inputs
     * start blank.
     */
    String name="";
    String phone="";
    String address="";
    String addressDetail="";

    @Override
    protected void init() {
        // The extras must carry "function", because equals is called on it right away.
        function=getIntent().getExtras().getString("function");
        if (function.equals("add")){
            categoryFlag=getIntent().getExtras().getString("categoryFlag");
        }
        else if (function.equals("edit")){
            receiverId=getIntent().getExtras().getString("receiverId");
            name=getIntent().getExtras().getString("name");
            phone=getIntent().getExtras().getString("phone");
            address=getIntent().getExtras().getString("address");
            addressDetail=getIntent().getExtras().getString("addressDetail");
            province=getIntent().getExtras().getString("province");
            city=getIntent().getExtras().getString("city");
            // The county arrives under the key "country", the same key PersonList writes when it
            // opens this screen for editing.
            county=getIntent().getExtras().getString("country");
        }
        // Sets the layout whose views initView looks up by id.
        setContentView(R.layout.activity_editperson);
    }

    @Override
    protected void initView() {

        //标题栏
        imageButton_back = (ImageButton) findViewById(R.id.cargopu_imagebutton_back);
        textView_title = (TextView) findViewById(R.id.title);
        textView_delete = (TextView) findViewById(R.id.delete);
        textView_keep = (TextView) findViewById(R.id.keep);
        imageButton_back.setOnClickListener(this);
        textView_delete.setOnClickListener(this);
        textView_keep.setOnClickListener(this);

        if (function.equals("add")){
            textView_title.setText("创建联系人");
            // INVISIBLE, unlike GONE, keeps the view's space, so the title bar layout does not
            // shift in add mode.
            textView_delete.setVisibility(View.INVISIBLE);
        }
        else if (function.equals("edit")){
            textView_title.setText("编辑联系人");
        }

        //内容
        editText_name = (EditText) findViewById(R.id.a1);
        editText_phone = (EditText) findViewById(R.id.a2);
        textView_address = (TextView) findViewById(R.id.a23);
        textView_address.setOnClickListener(this);
        editText_addressDetail = (EditText) findViewById(R.id.a24);


        editText_name.setText(name);
        editText_phone.setText(phone);
        textView_address.setText(address);
        editText_addressDetail.setText(addressDetail);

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cargopu_imagebutton_back:
                finish();
                break;
            case R.id.delete:
                delete();
                break;
            case R.id.a23:
                // Opens the area picker with request code 1003 and no extras; onActivityResult
                // matches that code.
                ActivityHelper.changeActivityForResult(this, null, AreaActivity.class, 1003);
                break;
            case R.id.keep:
                // The save button routes by mode; the request id passed later tells requestSucceed
                // which toast to show.
                if (function.equals("add")){
                    add();
                }
                else if (function.equals("edit")){
                    edit();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 100 from request 1003. Any other result, such as
        // RESULT_CANCELED (0) after a back press, leaves the address unchanged.
        if (requestCode == 1003 && resultCode == 100) {
            // The picker's display text is shown as it is, while the three parts are stored
            // separately for the request body.
            String area = data.getStringExtra("chinaItem");
            textView_address.setText(area);
            province =data.getStringExtra("province");
            city =data.getStringExtra("city");
            county =data.getStringExtra("country");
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
        // who is the first argument given to HN_Request: 1 for add, 2 for edit and 3 for delete.
        // All three handle the result the same way and differ only in the success toast.
        switch (who) {
            case 1:
                publicBean = (PublicBean) object;
                // Success closes the screen. When it was opened from PersonList, that activity's
                // onStart then fetches the list again.
                if (publicBean.getCode() == 200) {
                    HN_Toast.show("保存成功");
                    finish();
                }
                else {
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
            case 2:
                publicBean = (PublicBean) object;
                if (publicBean.getCode() == 200) {
                    HN_Toast.show("编辑成功");
                    finish();
                }
                else {
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
            case 3:
                publicBean = (PublicBean) object;
                if (publicBean.getCode() == 200) {
                    HN_Toast.show("删除成功");
                    finish();
                }
                else {
                    HN_Toast.show(publicBean.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int who, String reason) {
        // Failures are only logged; the screen stays open and the user sees no message.
        HN_Log.e(TAG, reason);
    }

    /**
     * Name, phone and detail address are read from the inputs at click time, and the region comes
     * from the stored fields. Empty inputs are sent as empty strings.
     */
    private void add(){
        hashMap = new HashMap<>();
        hashMap.put("userId", Util.userId);
        hashMap.put("receiveProvince", province);
        hashMap.put("receiveCity", city);
        hashMap.put("receiveCounty", county);
        hashMap.put("receiveAddress", editText_addressDetail.getText().toString());
        hashMap.put("receiveName", editText_name.getText().toString());
        hashMap.put("receiveTel", editText_phone.getText().toString());
        hashMap.put("categoryFlag", categoryFlag);
        HN_Request.post_json(1, this, this, Util.url_createPerson,
                new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    /**
     * Builds the same body as add, with receiverId added and no categoryFlag.
     */
    private void edit(){
        hashMap = new HashMap<>();
        hashMap.put("userId", Util.userId);
        hashMap.put("receiverId", receiverId);
        hashMap.put("receiveProvince", province);
        hashMap.put("receiveCity", city);
        hashMap.put("receiveCounty", county);
        hashMap.put("receiveAddress", editText_addressDetail.getText().toString());
        hashMap.put("receiveName", editText_name.getText().toString());
        hashMap.put("receiveTel", editText_phone.getText().toString());
        HN_Request.post_json(2, this, this, Util.url_alterPerson,
                new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    /**
     * The receiver id is appended directly to the URL, and the empty map adds no parameters.
     */
    private void delete(){
        hashMap = new HashMap<>();
        HN_Request.get(3, this, this,
                Util.url_delPerson + receiverId, hashMap,
                PublicBean.class, true);
    }

    /**
     * Only the names are used; the index arguments are ignored. The text joins the three names
     * with no separator, so "A", "B" and "C" display as "ABC".
     */
    @Override
    public void cityDialogConfirm(int requestCode, String province, String city, String county, int provinceIndex, int cityIndex, int countyIndex) {
        this.province =province;
        this.city =city;
        this.county =county;
        textView_address.setText(province + city + county);

    }

    @Override
    public void cityDialogCancel(int requestCode) {

    }

}
