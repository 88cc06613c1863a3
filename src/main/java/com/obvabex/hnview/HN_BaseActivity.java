/*
 * Base activity that registers itself with HN_ActivityManager for its lifetime and sets up screen
 * and app info through HN_Control. It then calls the subclass hooks init, initView and initData in
 * that order. Permission results carrying HN_Permission's request code go either to a tips dialog
 * or to permissionSucceed. Subclasses fill hashMap with request parameters and implement loadData
 * and flushData.
 */
package com.obvabex.hnview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obvabex.hnengine.HN_Control;
import com.obvabex.hnengine.HN_Permission;
import com.obvabex.hnnet.HN_Interface;

import java.util.HashMap;

/**
 * Activity基类
 */

public abstract class HN_BaseActivity extends Activity implements HN_Interface.IF_Request, View.OnClickListener, HN_Interface.IF_Permission {
    private HN_Control hn_control;
    protected String TAG;//获取该类名

    protected HN_Permission hn_permission;//权限申请

    protected HashMap<String, String> hashMap;//请求参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the hooks run, so the subclass's setup code already finds
        // this activity in the manager's list.
        HN_ActivityManager.getInstance().addActivity(this);

        initControl();// init the Control

        TAG = getRunningActivityName();//获取该类名

        // Created before init so that subclass hooks can request permissions straight away; the
        // answer comes back through onRequestPermissionsResult below.
        hn_permission = new HN_Permission(this, this);//创建权限申请

        /**   init()　**/
        init();

        /**   initView()　**/
        initView();

        /**   initData()　**/
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HN_ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 获取类名
     */
    private String getRunningActivityName() {
        String contextString = this.toString();
        // Parses the default toString form, taking the text after the last dot up to the @. For
        // example, "a.b.MainActivity@1f3" gives "MainActivity".
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    /**
     * init the Control
     */
    private void initControl() {
        hn_control = new HN_Control();
        hn_control.setScreen(this, true, false, false);
        hn_control.setScreenSize(this);
        hn_control.setStoragePath(this);
        hn_control.setVersionCode(this);
        hn_control.setVersionName(this);
        hn_control.setAppName(this);
    }

    /**
     * 处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes go only to the superclass.
        if (requestCode == HN_Permission.CODE) {//权限申请请求码
            if (!hn_permission.verifyPermissions(grantResults)) {//判断权限申请结果
                hn_permission.showTipsDialog();
            } else {
                permissionSucceed();
            }
        }
    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 读取数据
     */
    protected abstract void loadData();

    /**
     * 刷新数据
     */
    protected abstract void flushData();
}
