/*
 * Asks the server whether a newer app version exists and, based on the update mode it returns,
 * either shows an update dialog or reports the result to an OnCheckVersionListener. checkVersion
 * posts the current version code with fixed client type fields. The response callback compares
 * version codes and then either starts download of the new package or calls one of the listener's
 * four outcome methods. download hands the package URL to HN_Download, which stores it under
 * HN_Util.storagePath. The Context given to the constructor is used for the request, the dialogs,
 * the download and install.
 */
package com.obvabex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obvabex.ghqdata.Version;
import com.obvabex.ghqdata.VersionWrapper;
import com.obvabex.hnengine.HN_Util;
import com.obvabex.hnnet.HN_Download;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class VersionHelper {
    /**
     * 版本更新策略：
     * 不更新: none
     * 建议更新: suggest
     * 强制更新：force
     */
    private static final String MODE_NONE = "none";
    /**
     * The server's updateMode is compared against these strings; any other value, MODE_NONE
     * included, falls through to isNewest.
     */
    private static final String MODE_SUGGEST = "suggest";
    private static final String MODE_FORCE = "force";

    /**
     * Context shared by every request, dialog, download and install started from this helper.
     */
    private Context mContext;

    public VersionHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 检查是否需要更新
     *
     * @param listener   点击回调
     * @param isForceShow 建议更新时是否需要弹窗提示
     */
    public void checkVersion(final OnCheckVersionListener listener, final boolean isForceShow) {
        // Read once, before the request, so the callback compares the server's versionCode with
        // the same value that was sent.
        final int currentVersionCode = AppConfigHelper.getVersionCode();
        HashMap<String, String> hashMap = new HashMap<>();
        // The map holds strings only, so the int is concatenated with an empty string: a code of
        // 12 is sent as "12".
        hashMap.put("versionCode", currentVersionCode + "");
        hashMap.put("clientType", "ANDROID");
        hashMap.put("clientSubType", "SHIPPING");
        HN_Request.post_json(-1, new HN_Interface.IF_Request() {
            @Override
            public void requestSucceed(int who, String json, Object data) {
                final VersionWrapper model = (VersionWrapper) data;
                if (model.getCode() == 200) {
                    if (model.getData() != null) {
                        String mode = model.getData().getUpdateMode();
                        int versionCode = model.getData().getVersionCode();
                        String versionName = model.getData().getVersion();
                        // Suggest mode prompts only when isForceShow is true. Otherwise it reaches
                        // the last else and reports isNewest, even when the server has a higher
                        // code.
                        if (mode.equals(MODE_SUGGEST) && isForceShow) {
                            // Example: current code 12 with server code 13 shows the dialog, while
                            // a server code of 12 or lower reports isNewest.
                            if (currentVersionCode < versionCode) {
                                // Choosing update starts the download and calls no listener
                                // method; choosing to give up reports isCancel.
                                DialogHelper.showDialog(mContext, "更新提示", "版本号为：" + versionName + "\n" + model.getData().getContent(), "立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        download(model.getData());
                                    }
                                }, "放弃", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        listener.isCancel();
                                    }
                                });
                            } else {
                                listener.isNewest();
                            }
                        } else if (mode.equals(MODE_FORCE)) {
                            // Force mode ignores isForceShow and offers only the update button, so
                            // no cancel outcome reaches the listener.
                            if (currentVersionCode < versionCode) {
                                DialogHelper.showDialog(mContext, "强制更新", "版本号为：" + versionName + "\n" + model.getData().getContent(), "立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        download(model.getData());
                                    }
                                });
                            } else {
                                listener.isNewest();
                            }
                        } else {
                            listener.isNewest();
                        }
                    } else {
                        // A 200 reply without a data object is treated as already up to date.
                        listener.isNewest();
                    }
                } else {
                    // Any code other than 200 shows the server's info text and reports
                    // isDataError.
                    HN_Toast.show(model.getInfo());
                    listener.isDataError();
                }
            }

            @Override
            public void requestFailed(int who, String reason) {
                // A transport failure reports isNetError without showing any message.
                listener.isNetError();
            }
        }, mContext, Util.url_update, new JSONObject(hashMap).toString(), VersionWrapper.class, true);
    }

    /**
     * 安装新的应用程序
     */
    public void install(Uri uriFile, String type) {
        // Opens the file with whichever activity handles ACTION_VIEW for the given MIME type; the
        // caller supplies both the Uri and the type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFile, type);
        mContext.startActivity(intent);
    }

    //更新版本
    public void download(Version info) {
        // Passes download id 1 and the launcher icon to HN_Download. The success and progress
        // callbacks are empty, so only a failure produces feedback here, as a toast.
        new HN_Download(1, this.mContext, new HN_Interface.IF_DownLoad() {
            @Override
            public void downloadSucceed(int id) {

            }

            @Override
            public void downloadFailed(int id) {
                HN_Toast.show("应用下载失败");
            }

            @Override
            public void downloadStatus(int id, long current, long count, boolean done) {
            }
        }, info.getUpdateUrl(), HN_Util.storagePath, R.mipmap.ic_launcher, true);
    }

    /**
     * At most one of these methods runs per checkVersion call; choosing to update calls none of
     * them.
     */
    public interface OnCheckVersionListener {
        void isNewest();//无需更新

        void isCancel();//取消更新

        void isNetError();//网络异常

        void isDataError();//数据异常
    }
}
