/*
 * First step of password recovery. The get-code button asks the server to text a verification code
 * to the entered phone number, and the next button checks that code. One handler receives both
 * replies, told apart by request id 1 for sending and 2 for checking. When the check succeeds, the
 * phone and code are passed in a Bundle to ResetPassword, which reads both from its extras, and
 * this screen closes.
 */
package com.obvabex.account.forget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class GetPassword extends HN_BaseActivity{

    ImageButton imageButton_back;
    EditText editText_phone;
    EditText editText_code;
    TextView textView_getcode;
    TextView textView_next;

    @Override
    protected void init() {
        setContentView(R.layout.activity_getpassword);
    }

    @Override
    protected void initView() {
        imageButton_back=(ImageButton) findViewById(R.id.getpassword_imagebutton_back);
        editText_phone=(EditText) findViewById(R.id.getpassword_edittext_phone);
        editText_code=(EditText) findViewById(R.id.getpassword_edittext_getcode);
        textView_getcode=(TextView) findViewById(R.id.getpassword_textview_getcode);
        textView_next=(TextView) findViewById(R.id.next);
        imageButton_back.setOnClickListener(this);
        textView_getcode.setOnClickListener(this);
        textView_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadData() {
        // A fresh map replaces the inherited hashMap; the phone text is sent as typed, including
        // when the field is empty.
        hashMap=new HashMap<>();
        hashMap.put("toMobile", editText_phone.getText().toString());
        HN_Request.post_json(1, this, this, Util.url_sendCode, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    /**
     * Checks the entered code against the phone number; id 2 routes the reply to the second case
     * in requestSucceed.
     */
    @SuppressWarnings("unchecked")
    private void loadData1() {
        hashMap=new HashMap<>();
        // The phone is read again here, so the check uses whatever the field holds now, even if it
        // was edited after the code was sent.
        hashMap.put("toMobile", editText_phone.getText().toString());
        hashMap.put("code", editText_code.getText().toString());
        HN_Request.post_json(2, this, this, Util.url_checkCode, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getpassword_imagebutton_back:
                finish();
                break;
            case R.id.getpassword_textview_getcode:
                loadData();
                break;
            case R.id.next:
                loadData1();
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
    public void requestSucceed(int id, String info, Object bean) {
        HN_Log.e(TAG,info);
        switch (id) {
            case 1:
                PublicBean getPassword=(PublicBean) bean;
                // On success only a toast appears, and the user stays here to type the received
                // code.
                if(getPassword.getCode()==200){
                    HN_Toast.show("已发送验证码");
                }else{
                    HN_Toast.show(getPassword.getInfo());
                }
                break;
            case 2:
                PublicBean getPassword2=(PublicBean) bean;
                if(getPassword2.getCode()==200){
                    // The extras are read from the fields when the reply arrives. ResetPassword
                    // later sends them as the mobile and sms values, so the keys "phone" and
                    // "code" must match what it reads.
                    Bundle args = new Bundle();
                    args.putString("phone", editText_phone.getText().toString());
                    args.putString("code", editText_code.getText().toString());
                    HN_Intent.startActivity(this, ResetPassword.class,args);
                    finish();
                }else{
                    HN_Toast.show(getPassword2.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int id, String error) {
        // Failures of either request are only logged, with no message to the user.
        HN_Log.e(TAG,error);
    }
}
