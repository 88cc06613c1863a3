/*
 * Handles the three taps on a settings screen. Back closes it, and the password row opens
 * AlterPassword. Exit clears the shared Util.isLogin flag, opens Login and closes this screen.
 * initView looks up views in the layout that init sets, so init must have run first.
 */
package com.obvabex.person.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.obvabex.account.alter.AlterPassword;
import com.obvabex.account.login.Login;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

public class Set extends HN_BaseActivity {

    ImageButton imageButton_back;
    Button button_exit;
    RelativeLayout relativeLayout_alterpassword;

    @Override
    protected void init() {
        setContentView(R.layout.person_layout_set);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.set_back);
        button_exit = (Button) findViewById(R.id.set_exit);
        imageButton_back.setOnClickListener(this);
        button_exit.setOnClickListener(this);
        relativeLayout_alterpassword = (RelativeLayout) findViewById(R.id.alterpassword);
        // All three views send their taps to onClick below, with this activity as the listener; a
        // view registered here without a matching case there would do nothing.
        relativeLayout_alterpassword.setOnClickListener(this);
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
        switch (v.getId()){
            case R.id.set_back:
                finish();
                break;
            case R.id.alterpassword:
                HN_Intent.startActivity(this, AlterPassword.class);
                break;
            case R.id.set_exit:
                // Both branches open Login and finish. The only difference is that a logged-in
                // state is cleared first, so after exit Util.isLogin is false either way.
                if (!Util.isLogin){
                    HN_Intent.startActivity(this, Login.class);
                    finish();
                }else{
                    Util.isLogin = false;
                    HN_Intent.startActivity(this, Login.class);
                    finish();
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

    @Override
    public void requestSucceed(int type, String json, Object result) {
        // Every response is logged at error level; the switch has no cases, so no request type
        // changes this screen.
        HN_Log.e(TAG, json);
        switch (type){
        }
    }

    @Override
    public void requestFailed(int type, String reason) {
        HN_Log.e(TAG, reason);
    }
}
