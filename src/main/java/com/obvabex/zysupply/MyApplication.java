/*
 * Sets up the app process. After the base application's setup, it initialises the Baidu map SDK
 * and registers with Umeng push, storing the device token it returns.
 */
package com.obvabex.zysupply;

import com.baidu.mapapi.SDKInitializer;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnview.HN_Application;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends HN_Application {
    @Override
    protected void initHN_Config() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回device token
                HN_Log.e("MyApplication","注册成功"+deviceToken);
                // Util.phone_id keeps its initial "test" value until this success callback runs.
                Util.phone_id=deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                HN_Log.e("MyApplication","注册失败"+s+s1);
            }
        });
    }
}
