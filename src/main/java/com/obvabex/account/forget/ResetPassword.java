/*
 * Final step of password recovery. It takes the phone number and verified code that GetPassword
 * placed in the intent extras. On confirm, it posts them together with the new password, entered
 * twice, to the reset endpoint. A 200 reply shows a success toast and closes the screen; any other
 * code shows the server's message.
 */
package com.obvabex.account.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPassword extends HN_BaseActivity{

    ImageButton imageButton_back;
    EditText editText_password1;
    EditText editText_password2;
    TextView textView_confirm;

    /**
     * The empty defaults are replaced in init by the extras and sent as the mobile and sms fields.
     */
    String phone="";
    String code="";

    @Override
    protected void init() {
        setContentView(R.layout.activity_resetpassword);
        // Expects the intent to carry extras with the "phone" and "code" keys, as set by
        // GetPassword once the code check succeeds.
        phone=getIntent().getExtras().getString("phone");
        code=getIntent().getExtras().getString("code");
    }

    @Override
    protected void initView() {
        imageButton_back=(ImageButton) findViewById(R.id.resetpassword_imagebutton_back);
        editText_password1=(EditText) findViewById(R.id.resetpassword_edittext_phone);
        editText_password2=(EditText) findViewById(R.id.resetpassword_edittext_password2);
        textView_confirm=(TextView) findViewById(R.id.confirm);
        imageButton_back.setOnClickListener(this);
        textView_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadData() {
        // A fresh map replaces the inherited hashMap on each tap; both password fields are sent as
        // typed, for the server to compare.
        hashMap=new HashMap<>();
        hashMap.put("mobile", phone);
        hashMap.put("sms", code);
        hashMap.put("newPassword", editText_password1.getText().toString());
        hashMap.put("repeatPassword", editText_password2.getText().toString());
        // Request id 1 is the only case requestSucceed handles.
        HN_Request.post_json(1, this, this, Util.url_resetPassword, new JSONObject(hashMap).toString(), PublicBean.class, true);
    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpassword_imagebutton_back:
                finish();
                break;
            case R.id.confirm:
                loadData();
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
                PublicBean resetPassword=(PublicBean) bean;
                // Only code 200 closes the screen; other codes leave the fields as they are, so
                // the user can retry.
                if(resetPassword.getCode()==200){
                    HN_Toast.show("重置密码成功");
                    finish();
                }else{
                    HN_Toast.show(resetPassword.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int id, String error) {
        // Failures are only logged, with no message to the user.
        HN_Log.e(TAG,error);
    }
}
