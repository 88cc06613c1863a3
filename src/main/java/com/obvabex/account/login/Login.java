/*
 * Signs a user in by phone and password and stores the session in Util's static fields. Tapping
 * login calls loadData, which checks both inputs and posts a JSON body with request id 1.
 * requestSucceed matches that id. On code 200 it copies the id, mobile, password and role details
 * into Util, marks the user logged in and closes the screen. Any other code shows the server's
 * info message.
 */
package com.obvabex.account.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvabex.account.forget.GetPassword;
import com.obvabex.ghqhelpers.InputCheckHelper;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class Login extends HN_BaseActivity {

    EditText editText_phone;
    EditText editText_password;
    TextView textView_login;
    TextView textView_forget;

    @Override
    protected void init() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        editText_phone = (EditText) findViewById(R.id.login_edittext_phone);
        editText_password = (EditText) findViewById(R.id.login_edittext_password);
        textView_login = (TextView) findViewById(R.id.login_textview_login);
        textView_forget = (TextView) findViewById(R.id.login_textview_forget);
        textView_login.setOnClickListener(this);
        textView_forget.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Inputs are read at tap time, because loadData runs only from the login button.
        String phone = editText_phone.getText().toString();
        String password = editText_password.getText().toString();
        // If either check fails, no request is sent.
        if (InputCheckHelper.isRightPhoneInput(phone) && InputCheckHelper.isRightPasswordInput(password)) {
            // hashMap comes from the base class; a new map per tap keeps no keys from an earlier
            // attempt.
            hashMap = new HashMap<>();
            hashMap.put("mobile", phone);
            hashMap.put("password", password);
            hashMap.put("phoneId", Util.phone_id);
            // Request id 1 ties the reply to case 1 in requestSucceed; the body is the map
            // serialized as a JSON object, and the reply is parsed as LoginBean.
            HN_Request.post_json(1, this, this, Util.url_login, new JSONObject(hashMap).toString(), LoginBean.class, true);
        }
    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_textview_login:
                loadData();
                break;
            case R.id.login_textview_forget:
                HN_Intent.startActivity(this, GetPassword.class);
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
        HN_Log.e(TAG, info);
        switch (id) {
            case 1:
                // The cast holds because id 1 was posted with LoginBean.class.
                LoginBean loginBean = (LoginBean) bean;
                if (loginBean.getCode() == 200) {
                    LoginBean.DataBean.RoleBean role = loginBean.getData().getRole();
                    Util.userId = loginBean.getData().getId();
                    Util.account = loginBean.getData().getMobile();
                    // The password is read from the field again, not from the reply, so editing it
                    // during the request changes what is stored.
                    Util.password = editText_password.getText().toString();
                    Util.company = role.getRealName();
                    Util.approveStatus = role.getStatus();
                    // Approval is true only for the exact status "CONFIRMED"; a null status gives
                    // false.
                    Util.isApprove = "CONFIRMED".equals(Util.approveStatus);
                    Util.userTypeReal = role.getUserType();
                    Util.userSubType = role.getUserSubType();
                    Util.isLogin = true;
                    HN_Toast.show("登录成功");
                    finish();
                } else {
                    HN_Toast.show(loginBean.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int id, String error) {
        // Failures are only logged, so the user sees no message.
        HN_Log.e(TAG, error);
    }
}
