/*
 * Screen where a logged-in member changes the password. The confirm button sends the member id,
 * the old password and the new password twice to the alter-password endpoint, and a 200 reply
 * closes the screen. init sets the layout, and initView binds the views and routes both clicks to
 * onClick. The reply comes back through requestSucceed with request id 1.
 */
package com.obvabex.account.alter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.account.login.Login;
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

public class AlterPassword extends HN_BaseActivity{
	
	ImageButton imageButton_back;
	TextView textView_confirm;
	EditText editText_oldPassword;
	EditText editText_password1;
	EditText editText_password2;

	@Override
	protected void init() {
		setContentView(R.layout.activity_alterpassword);
	}

	@Override
	protected void initView() {
		imageButton_back=(ImageButton) findViewById(R.id.alterpassword_imagebutton_back);
		imageButton_back.setOnClickListener(this);
		textView_confirm=(TextView) findViewById(R.id.alterpassword_textview_confirm);
		textView_confirm.setOnClickListener(this);
		editText_oldPassword=(EditText) findViewById(R.id.alterpassword_edittext_password0);
		editText_password1=(EditText) findViewById(R.id.alterpassword_edittext_password1);
		editText_password2=(EditText) findViewById(R.id.alterpassword_edittext_password2);
	}

	@Override
	protected void initData() {
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadData() {
		// When no one is logged in, no request is sent and the Login screen is opened instead.
		if(!Util.isLogin) {
			HN_Toast.show("账号未登陆");
			HN_Intent.startActivity(this, Login.class);
		}else{
			// A new map replaces the inherited hashMap on each tap, so values from an earlier
			// attempt are not carried over. Both new-password fields are sent exactly as typed,
			// for the server to compare.
			hashMap=new HashMap<>();
			hashMap.put("memberId", Util.userId);
			hashMap.put("oldPassword", editText_oldPassword.getText().toString());
			hashMap.put("newPassword", editText_password1.getText().toString());
			hashMap.put("repeatPassword", editText_password2.getText().toString());
			// Request id 1 is the value requestSucceed switches on; the activity itself is passed
			// twice because it also serves as the request callback.
			HN_Request.post_json(1, this, this, Util.url_alterpassword, new JSONObject(hashMap).toString(), PublicBean.class, true);
		}
		
	}

	@Override
	protected void flushData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alterpassword_imagebutton_back:
			finish();
			break;
		case R.id.alterpassword_textview_confirm:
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
        // The raw response text is logged at error level before the result is examined.
        HN_Log.e(TAG,info);
        switch (id) {
            case 1:
                PublicBean alterPassword=(PublicBean) bean;
                // Only code 200 closes the screen; any other code shows the server's info text and
                // leaves the fields filled for another try.
                if(alterPassword.getCode()==200){
                    HN_Toast.show("修改密码成功");
                    finish();
                }else{
                    HN_Toast.show(alterPassword.getInfo());
                }
                break;
        }
    }

	@Override
	public void requestFailed(int id, String error) {
        // Failures are only logged, so the user sees no message.
        HN_Log.e(TAG,error);
    }
}
