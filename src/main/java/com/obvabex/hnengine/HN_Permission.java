/*
 * Turns group codes such as CAMERA or STORAGE into Android runtime permission names and reports
 * the outcome through an IF_Permission callback. A caller builds it with an activity and a
 * callback, then calls check with one or more codes. Permissions that still need asking are
 * requested with request code CODE. When none are left to request, or the device is below Android
 * 6.0, permissionSucceed is called at once. The system's answer arrives in the activity's
 * onRequestPermissionsResult, where verifyPermissions tells whether all were granted and
 * showTipsDialog can report permissionFailed.
 */
package com.obvabex.hnengine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obvabex.hnnet.HN_Interface;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用时一定要把IF接口方法写全
 */
public class HN_Permission {
    /**
     * Request code passed to requestPermissions; compare it in onRequestPermissionsResult to
     * recognise this helper's request.
     */
    public static final int CODE = 1024;

    /**
     * Group codes accepted by check; each maps to one or more permission names in its switch.
     */
    public static final int CALENDAR = 0;
    public static final int CAMERA = 1;
    public static final int CONTACTS = 2;
    public static final int LOCATION = 3;
    public static final int MICROPHONE = 4;
    public static final int PHONE = 5;
    public static final int SENSORS = 6;
    public static final int SMS = 7;
    public static final int STORAGE = 8;


    /**
     * Holds the permission names from the most recent check call.
     */
    String []permission;
    ArrayList<String> arrayList;

    Activity activity;
    HN_Interface.IF_Permission if_permission;

    /**
     * Leaves the list, activity and callback unset, so check can be used only on an instance from
     * the two-argument constructor.
     */
    public HN_Permission() {
    }

    public HN_Permission(Activity activity, HN_Interface.IF_Permission if_permission) {
        arrayList = new ArrayList<>();
        this.activity = activity;
        this.if_permission = if_permission;
    }

    public void check(int... type) {
        // Clearing first means each call asks only for the groups given now. Repeated codes add
        // their names again, so check(CAMERA, CAMERA) lists CAMERA twice. Unknown codes add
        // nothing, so check(99) requests nothing and reports success.
        arrayList.clear();
        for(int i = 0; i < type.length; i++) {
            switch(type[i]) {
                case CALENDAR:
                    arrayList.add(Manifest.permission.READ_CALENDAR);
                    arrayList.add(Manifest.permission.WRITE_CALENDAR);

                    break;
                case CAMERA:
                    arrayList.add(Manifest.permission.CAMERA);
                    break;
                case CONTACTS:
                    arrayList.add(Manifest.permission.READ_CONTACTS);
                    arrayList.add(Manifest.permission.WRITE_CONTACTS);
                    arrayList.add(Manifest.permission.GET_ACCOUNTS);
                    break;
                case LOCATION:
                    arrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    arrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                case MICROPHONE:
                    arrayList.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case PHONE:
                    arrayList.add(Manifest.permission.READ_PHONE_STATE);
                    arrayList.add(Manifest.permission.CALL_PHONE);
                    arrayList.add(Manifest.permission.READ_CALL_LOG);
                    arrayList.add(Manifest.permission.WRITE_CALL_LOG);
                    arrayList.add(Manifest.permission.ADD_VOICEMAIL);
                    arrayList.add(Manifest.permission.USE_SIP);
                    arrayList.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
                    break;
                case SENSORS:
                    arrayList.add(Manifest.permission.BODY_SENSORS);
                    break;
                case SMS:
                    arrayList.add(Manifest.permission.SEND_SMS);
                    arrayList.add(Manifest.permission.RECEIVE_SMS);
                    arrayList.add(Manifest.permission.READ_SMS);
                    arrayList.add(Manifest.permission.RECEIVE_WAP_PUSH);
                    arrayList.add(Manifest.permission.RECEIVE_MMS);
                    break;
                case STORAGE:
                    arrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    arrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
        }

        // For example, check(CAMERA, STORAGE) yields CAMERA, READ_EXTERNAL_STORAGE and
        // WRITE_EXTERNAL_STORAGE.
        permission = arrayList.toArray(new String[arrayList.size()]);
        checkAllNeedPermissions(permission);
    }

    /**
     * 检查所需权限是否_通过
     * @param needPermissions 所需权限
     */
    private void checkAllNeedPermissions(String [] needPermissions) {
        /**
         * 6.0才用动态权限
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if_permission.permissionSucceed();
            return;
        }

        // 逐个判断哪些权限未授予，未授予的权限存储到needRequestPermissionList中
        List<String> needRequestPermissionList = getDeniedPermissions(needPermissions);
        // When nothing needs requesting, the callback is invoked directly; otherwise no callback
        // is made here, and the outcome arrives through the activity.
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {

            ActivityCompat.requestPermissions(activity,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    CODE);
        } else {
            if_permission.permissionSucceed();
        }
    }


    /**
     * 获取权限集合中所有未授予的权限
     * @param permissions
     * @return
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is requested when it is not granted, or when the system says a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(activity,
                    permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 校验系统权限请求回调的结果是否全部授予
     * @param grantResults
     * @return
     */
    public boolean verifyPermissions(int[] grantResults) {
        // Returns false on the first result that is not granted; an empty array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     *  显示提示对话框
     */
    public void showTipsDialog() {
        // The dialog reports permissionFailed only from its confirm button's click.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("当前应用缺少必要权限,该功能暂时无法使用。")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if_permission.permissionFailed();
                    }
                }).show();
    }


}
