/*
 * Hosts a four-tab main screen and runs an app-update check. Taps on the four bottom LinearLayouts
 * go through onClick to setTabSelection, which swaps the highlighted icon and either adds or shows
 * one of four fragments in a single container. Each fragment stays alive once it has been created.
 * initData posts the installed version code under request code 1. A 200 reply with data opens a
 * yes/no dialog, and its positive button downloads the file from the returned update URL, so
 * updateBean is the state shared along that chain. Login status comes from the static fields in
 * Util.
 */
package com.obvabex.zysupply;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.obvabex.AppConfigHelper;
import com.obvabex.account.login.Login;
import com.obvabex.cargo.CargoFragment;
import com.obvabex.ghqhelpers.ActivityHelper;
import com.obvabex.hnengine.HN_Exit;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnengine.HN_Permission;
import com.obvabex.hnengine.HN_Util;
import com.obvabex.hnnet.HN_Download;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_ActivityManager;
import com.obvabex.hnview.HN_AlterDialog;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.index.IndexFragment;
import com.obvabex.monitor.MonitorFragment;
import com.obvabex.person.PersonFragment;

import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends HN_BaseActivity implements  HN_Interface.IF_AlterDialog, HN_Interface.IF_DownLoad {
    LinearLayout linearLayout_index;
    LinearLayout linearLayout_cargo;
    LinearLayout linearLayout_monitor;
    LinearLayout linearLayout_person;

    ImageButton imageButton_index;
    ImageButton imageButton_cargo;
    ImageButton imageButton_monitor;
    ImageButton imageButton_person;

    /**
     * Each fragment stays null until its tab is first chosen. After that the same instance is
     * hidden and shown and never re-created, so its view state survives tab switches.
     */
    IndexFragment indexFragment;
    CargoFragment cargoFragment;
    MonitorFragment monitorFragment;
    PersonFragment personFragment;

    /**
     * Assigned in init. setTabSelection dereferences it, so it must be set before initView selects
     * the first tab.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    boolean isGoFirst=false;

    HN_Exit hn_exit;

    HN_Download hn_download;
    /**
     * Holds the last update-check reply. posiActionListener reads its update URL, so it must still
     * hold the reply that triggered the dialog.
     */
    UpdateBean updateBean;
    HN_AlterDialog hn_alterDialog;

    /**
     * Opens MainActivity through ActivityHelper, passing goFirst in the extras under the key
     * "goFirst".
     */
    public static void launch(boolean goFirst, Context context){
        Bundle bundle=new Bundle();
        bundle.putBoolean("goFirst",goFirst);
        ActivityHelper.changeActivity(context,bundle, MainActivity.class);
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_main);
        fragmentManager=getFragmentManager();

        // Asks for location and storage together. The outcome arrives in permissionSucceed or
        // permissionFailed.
        hn_permission.check(HN_Permission.LOCATION, HN_Permission.STORAGE);

        hn_exit=new HN_Exit();

        AppConfigHelper.init(this);
    }

    @Override
    protected void initView() {
        linearLayout_index=findViewById(R.id.mainactivity_linear_index);
        linearLayout_cargo=findViewById(R.id.mainactivity_linear_cargo);
        linearLayout_monitor=findViewById(R.id.mainactivity_linear_monitor);
        linearLayout_person=findViewById(R.id.mainactivity_linear_person);
        imageButton_index=findViewById(R.id.mainactivity_imagebutton_index);
        imageButton_cargo=findViewById(R.id.mainactivity_imagebutton_cargo);
        imageButton_monitor=findViewById(R.id.mainactivity_imagebutton_monitor);
        imageButton_person=findViewById(R.id.mainactivity_imagebutton_person);

        linearLayout_index.setOnClickListener(this);
        linearLayout_cargo.setOnClickListener(this);
        linearLayout_monitor.setOnClickListener(this);
        linearLayout_person.setOnClickListener(this);

        // Shows the first tab at start, which creates and adds IndexFragment on this first call.
        setTabSelection(0);
    }

    @Override
    protected void initData() {
        // The update check is posted before the login test, so it runs whether or not the user is
        // logged in.
        checkUpdate();
        if (!Util.isLogin){
            HN_Intent.startActivity(this,Login.class);
        }
    }

    @Override
    protected void loadData() {
        // When logged in, posts the user id to the logout endpoint under request code 2.
        // requestSucceed has no branch for code 2, so that reply only reaches the log line.
        if(Util.isLogin){
            hashMap=new HashMap<>();
            hashMap.put("userId",Util.userId);

            HN_Request.post_json(2,this,this,
                    Util.url_exit,
                    new JSONObject(hashMap).toString(),
                    PublicBean.class,
                    true);
        }else{
            // Without a login, every activity tracked by HN_ActivityManager is closed.
            HN_ActivityManager.getInstance().closeAllActivity();
        }
    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        // Any id other than the four tab containers falls through the switch with no action.
        switch (v.getId()){
            case R.id.mainactivity_linear_index:
                setTabSelection(0);
                break;

            case R.id.mainactivity_linear_cargo:
                setTabSelection(1);
                break;

            case R.id.mainactivity_linear_monitor:
                setTabSelection(2);
                break;

            case R.id.mainactivity_linear_person:
                setTabSelection(3);
                break;
        }
    }

    @Override
    public void permissionSucceed() {

    }

    @Override
    public void permissionFailed() {
        // Shown when a requested permission is refused; the activity carries on with reduced
        // features.
        HN_Toast.show("有权限被禁止，无法实现部分功能");
    }

    @Override
    public void downloadSucceed(int downloadId) {

    }

    @Override
    public void downloadFailed(int downloadId) {

    }

    @Override
    public void downloadStatus(int downloadId, long current, long total, boolean finished) {

    }

    @Override
    public void requestSucceed(int requestCode, String message, Object response) {
        HN_Log.e(requestCode+"<==>"+TAG,message);
        // Only code 1, the update check, is acted on. A non-200 code or null data shows no prompt.
        switch(requestCode){
            case 1:
                updateBean=(UpdateBean)response;
                if(updateBean.getCode()==200){
                    if (updateBean.getData()!=null){
                        update();
                    }
                }
                break;
        }
    }

    @Override
    public void requestFailed(int requestCode, String message) {
        HN_Log.e(TAG,message);
    }

    /**
     * Puts every tab icon back to its unselected drawable, so that setTabSelection can then
     * highlight just the chosen one.
     */
    private void resetBtn(){
        imageButton_index.setImageResource(R.drawable.mainactivity_imagebutton_index_);
        imageButton_cargo.setImageResource(R.drawable.mainactivity_cargo_unselect_);
        imageButton_monitor.setImageResource(R.drawable.mainactivity_monitor_unselect_);
        imageButton_person.setImageResource(R.drawable.mainactivity_person_unselect_);
    }

    /**
     * Example: at start, index 0 adds IndexFragment. Tapping cargo then hides IndexFragment and
     * adds a new CargoFragment. Tapping index again hides CargoFragment and shows the existing
     * IndexFragment. An index outside 0–3 resets all icons and hides every fragment, leaving the
     * container blank.
     */
    public void setTabSelection(int index){
        resetBtn();

        // A fresh transaction is made for each call; this local shadows the field of the same
        // name.
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // Hiding every existing fragment first means that at most one is visible after the commit.
        hideFragments(fragmentTransaction);
        switch(index){
            case 0:
                imageButton_index.setImageResource(R.drawable.mainactivity_index_select_);
                if(indexFragment==null){
                    Log.e(TAG,"IndexFragment不存在,已创建");
                    indexFragment=new IndexFragment();
                    fragmentTransaction.add(R.id.mainactivity_relative_context,indexFragment);
                }else{
                    Log.e(TAG,"IndexFragment直接展示");
                    fragmentTransaction.show(indexFragment);
                }
                break;

            case 1:
                imageButton_cargo.setImageResource(R.drawable.mainactivity_cargo_select_);
                if(cargoFragment==null){
                    Log.e(TAG,"CargoFragment不存在,已创建");
                    cargoFragment=new CargoFragment();
                    fragmentTransaction.add(R.id.mainactivity_relative_context,cargoFragment);
                }else{
                    Log.e(TAG,"CargoFragment直接展示");
                    fragmentTransaction.show(cargoFragment);
                }
                break;

            case 2:
                imageButton_monitor.setImageResource(R.drawable.mainactivity_monitor_select_);
                if(monitorFragment==null){
                    Log.e(TAG,"MonitorFragment不存在,已创建");
                    monitorFragment=new MonitorFragment();
                    fragmentTransaction.add(R.id.mainactivity_relative_context,monitorFragment);
                }else{
                    Log.e(TAG,"MonitorFragment直接展示");
                    fragmentTransaction.show(monitorFragment);
                }
                break;

            case 3:
                imageButton_person.setImageResource(R.drawable.mainactivity_person_select_);
                if(personFragment==null){
                    Log.e(TAG,"PersonFragment不存在,已创建");
                    personFragment=new PersonFragment();
                    fragmentTransaction.add(R.id.mainactivity_relative_context,personFragment);
                }else{
                    Log.e(TAG,"PersonFragment直接展示");
                    fragmentTransaction.show(personFragment);
                }
                break;
        }
        // Nothing changes on screen until this commit. Commit schedules the transaction, so the
        // fragment's view appears on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction){
        if(indexFragment!=null){
            fragmentTransaction.hide(indexFragment);
        }
        if(cargoFragment!=null){
            fragmentTransaction.hide(cargoFragment);
        }
        if(monitorFragment!=null){
            fragmentTransaction.hide(monitorFragment);
        }
        if(personFragment!=null){
            fragmentTransaction.hide(personFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to HN_Exit's double-press handling and returns false without calling
        // super, so the default back handling in onKeyDown is skipped. All other keys go to super.
        if ( keyCode==KeyEvent.KEYCODE_BACK ) {
            hn_exit.exit_doubleClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void posiActionListener(int requestCode) {
        // Runs on the positive answer to the update dialog. It downloads the update URL into
        // HN_Util.storagePath under request code 1 and reports progress to the download callbacks
        // above, which do nothing.
        hn_download=new HN_Download(
                1,   // 请求码
                this,   //上下文
                this,   //回调接口
                updateBean.getData().getUpdateUrl(), //文件路径
                HN_Util.storagePath, //下载文件的存放路径
                R.mipmap.ic_launcher, //需要显示的图标
                true  //是否可获取进度信息
        );
    }

    @Override
    public void negaActionListener(int requestCode) {
        HN_Log.e(TAG,"点击了否不操作");
    }
    private void checkUpdate(){
        // Replaces the inherited hashMap field, discarding any map that loadData built.
        hashMap=new HashMap<>();
        hashMap.put("versionCode", HN_Util.versionCode);
        hashMap.put("clientType", "ANDROID");
        hashMap.put("clientSubType", "SHIPPING");

        // Request code 1 lets requestSucceed recognise this reply and cast it to UpdateBean.
        HN_Request.post_json(
                1,
                this,
                this,
                Util.url_update,
                new JSONObject(hashMap).toString(),
                UpdateBean.class,
                true
        );
    }

    private void update(){
        // Dialog request code 1. The yes and no buttons call back into posiActionListener and
        // negaActionListener on this activity.
        hn_alterDialog=new HN_AlterDialog(1,this,this,
                "温馨提示",
                "检测到新版本，是否更新?",
                "是","否",
                R.mipmap.ic_launcher);
    }
}
