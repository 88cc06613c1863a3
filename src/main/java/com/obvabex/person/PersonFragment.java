/*
 * Android fragment for the user's personal-centre screen. It shows the avatar, the company and
 * account names and a verification badge, and sends each tap to another screen. The badge and
 * avatar come from global Util login state plus a role request that runs on each onStart and each
 * time the fragment is shown again. A tap on the avatar opens a single-image picker, then uploads
 * the chosen file in two chained requests. The first stores the image and the second links the
 * stored path to the account.
 */
package com.obvabex.person;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.Common;
import com.obvabex.DialogHelper;
import com.obvabex.FinanceActivity;
import com.obvabex.VersionHelper;
import com.obvabex.account.login.Login;
import com.obvabex.ghqhelpers.ActivityHelper;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnnet.HN_Upload;
import com.obvabex.hnsupport.HN_SelectPictureBean;
import com.obvabex.hnview.HN_Fragment;
import com.obvabex.hnview.HN_SelectPicture;
import com.obvabex.hnview.HN_SelectPictureConfig;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.person.about.About;
import com.obvabex.person.order.OrderManager;
import com.obvabex.person.publish.MyPublish;
import com.obvabex.person.set.Set;
import com.obvabex.person.transport.TransportOrder;
import com.obvabex.person.verify.Verify;
import com.obvabex.person.verify.VerifyMonitor;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the request callback for loadData. Its
 * requestSucceed handles only flag 1; the avatar upload uses its own anonymous callbacks.
 */
public class PersonFragment extends HN_Fragment implements HN_Interface.IF_ELoadImage, HN_Interface.IF_SelectPicture {

    SimpleDraweeView simpleDraweeView;
    TextView textView_account;
    TextView textView_approve;
    TextView mVersionView;
    RelativeLayout relativeLayout_mypublish;
    RelativeLayout relativeLayout_order;
    RelativeLayout relativeLayout_transport;
    RelativeLayout relativeLayout_set;
    RelativeLayout relativeLayout_about;
    RelativeLayout mFinanceLayout;
    HN_SelectPicture hn_selectPicture;  //头像选择器
    HN_SelectPictureConfig hn_selectPictureConfig;
    /**
     * Filled by the flag 1 role response; it supplies the avatar path parts and the confirm time
     * that splits the "未通过" and "未认证" badge texts.
     */
    RoleBean roleBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personfragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        // Each view registered with this must have a matching case in onClick, or taps on it do
        // nothing.
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.personfragment_draweeview_head);
        simpleDraweeView.setOnClickListener(this);
        textView_account = (TextView) view.findViewById(R.id.personfragment_textview_account);
        textView_account.setOnClickListener(this);
        relativeLayout_mypublish = (RelativeLayout) view.findViewById(R.id.personfragment_relative_mypublish);//我的发布
        relativeLayout_order = (RelativeLayout) view.findViewById(R.id.personfragment_relative_order);//委托管理
        relativeLayout_transport = (RelativeLayout) view.findViewById(R.id.personfragment_relative_transport);//运输订单
        textView_approve = (TextView) view.findViewById(R.id.personfragment_textview_approve);//认证

        //设置
        relativeLayout_set = (RelativeLayout) view.findViewById(R.id.personfragment_set);
        relativeLayout_set.setOnClickListener(this);
        //关于
        relativeLayout_about = (RelativeLayout) view.findViewById(R.id.personfragment_about);
        relativeLayout_about.setOnClickListener(this);

        relativeLayout_mypublish.setOnClickListener(this);
        relativeLayout_order.setOnClickListener(this);
        relativeLayout_transport.setOnClickListener(this);
        mFinanceLayout = (RelativeLayout) view.findViewById(R.id.financeLayout);
        mFinanceLayout.setOnClickListener(this);
        textView_approve.setOnClickListener(this);

        mVersionView = (TextView) view.findViewById(R.id.version);
        mVersionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VersionHelper(getActivity()).checkVersion(new VersionHelper.OnCheckVersionListener() {
                    @Override
                    public void isNewest() {
                        HN_Toast.show("当前已经是最新版本");
                    }

                    @Override
                    public void isDataError() {
                        HN_Toast.show("更新数据出错 :(");
                    }

                    @Override
                    public void isNetError() {
                        HN_Toast.show("网络错误");
                    }

                    @Override
                    public void isCancel() {
                        HN_Toast.show("您放弃了更新此版本");
                    }
                },true);
            }
        });

        //认证状态
        if (Util.isApprove && Util.isLogin) {
            // The verified check comes first, so a verified user gets "已认证" whatever approveStatus
            // holds; if no branch matches, the badge keeps its layout defaults.
            textView_approve.setBackgroundColor(Color.parseColor("#F6BA7B"));
            textView_approve.setText("已认证");
        } else if (Util.approveStatus.equals("APPLYING") && Util.isLogin) {
            textView_approve.setBackgroundColor(Color.parseColor("#F6BA7B"));
            textView_approve.setText("认证中");
        } else if (Util.approveStatus.equals("UNCONFIRMED") && Util.isLogin) {
            textView_approve.setBackgroundColor(Color.parseColor("#97D491"));
            textView_approve.setText("未认证");
        }

        // When logged out only the badge background is reset to white; its text is left as it was.
        if (Util.isLogin) {
            textView_account.setText(Util.company + "\n" + Util.account);
        } else {
            textView_approve.setBackgroundColor(Color.WHITE);
            textView_account.setText("未登录");
        }

        // The picker's shared configuration must be set before the avatar tap calls openPhoto.
        initPhotoConfig();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Reassigns the shared hashMap field and posts {"id": userId, "userType": userType}; flag
        // 1 sends the parsed RoleBean to case 1 of requestSucceed.
        hashMap = new HashMap<>();
        hashMap.put("id", Util.userId);
        hashMap.put("userType", Util.userType);
        HN_Request.post_json(1, this, getActivity(), Util.url_role, new JSONObject(hashMap).toString(), RoleBean.class, true);
    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.personfragment_draweeview_head: {
                // Logged-out users get no picker; the tap simply does nothing.
                if (Util.isLogin) {
                    // The picker is set to a maximum of one image, so all the work happens in the
                    // single-item callback and the list callback is left empty.
                    PictureConfig.getInstance().openPhoto(getActivity(), new PictureConfig.OnSelectResultCallback() {
                        @Override
                        public void onSelectSuccess(List<LocalMedia> resultList) {
                        }

                        @Override
                        public void onSelectSuccess(LocalMedia localMedia) {
                            String path = "";
                            // Prefers the compressed file and falls back to the original path when
                            // compression gave none; TextUtils.isEmpty treats null and "" alike.
                            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                path = localMedia.getCompressPath();
                            } else {
                                path = localMedia.getPath();
                            }

                            final File file = new File(path);
                            // The dialog stays up across both requests, and every end point of the
                            // chain (upload failure, bad JSON, link success, link failure)
                            // dismisses it.
                            final ProgressDialog progressDialog = DialogHelper.showProgressDialog(getActivity(), true, "上传头像", "正在上传，请稍后...");
                            progressDialog.show();
                            // Step 1 sends the file as the multipart field "image" with flag 1003
                            // and no extra form fields; on success the response's "data" string is
                            // the stored image path.
                            new HN_Upload(new HN_Interface.IF_Upload() {
                                @Override
                                public void uploadSucceed(int flag, String message) {
                                    //  上传成功
                                    String headImage = "";
                                    try {
                                        JSONObject jsonObject = new JSONObject(message);
                                        headImage = jsonObject.getString("data");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reply without a readable "data" string goes through
                                        // the same failure path (toast and dismiss), and the
                                        // return keeps step 2 from running with an empty path.
                                        uploadFailed(flag);
                                        return;
                                    }

                                    //  上传 头像访问路径到 现有账号
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("userId", Util.userId);
                                    map.put("headImage", headImage);
                                    // Step 2 posts {"userId", "headImage"} under flag 1004 to its
                                    // own anonymous callback, so the fragment's requestSucceed
                                    // never sees it.
                                    HN_Request.post_json(1004, new HN_Interface.IF_Request() {
                                        @Override
                                        public void requestSucceed(int flag, String message, Object data) {
                                            // Shows the local file straight away instead of
                                            // fetching the new remote image.
                                            simpleDraweeView.setImageURI(Uri.fromFile(file));
                                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void requestFailed(int flag, String message) {
                                            Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, getActivity(), Util.url_updateHeadImage, new JSONObject(map).toString(), Common.class, true);
                                }

                                @Override
                                public void uploadFailed(int flag) {
                                    Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                }
                            }, 1003, Util.url_uploadImage, file, "image", new HashMap<String, String>()).execute();
                        }
                    });
                }
            } break;
            case R.id.personfragment_textview_account: {
                // Only opens Login when logged out; onStart later refreshes the account label
                // after returning.
                if (!Util.isLogin) {
                    HN_Intent.startActivity(getActivity(), Login.class);
                }
            } break;
            case R.id.personfragment_textview_approve: {
                Log.i(TAG, "onClick: " + Util.isApprove);
                // Routing depends only on isApprove, so a user whose status is APPLYING or
                // UNCONFIRMED is sent to Verify.
                if (Util.isApprove) {
                    //  跳转至认证监控页面
                    HN_Intent.startActivity(view.getContext(), VerifyMonitor.class);
                } else {
                    //  跳转至认证页面
                    HN_Intent.startActivity(view.getContext(), Verify.class);
                }
            } break;
            case R.id.personfragment_relative_mypublish: {
                //  跳转至 我的发布页面
                HN_Intent.startActivity(view.getContext(), MyPublish.class);
            } break;
            case R.id.personfragment_relative_order: {
                //  跳转至 委托订单页面
                HN_Intent.startActivity(view.getContext(), OrderManager.class);
            } break;
            case R.id.personfragment_relative_transport: {
                //  跳转至 运输订单页面
                HN_Intent.startActivity(view.getContext(), TransportOrder.class);
            } break;
            case R.id.personfragment_about: {   //  关于
                //  跳转至 关于页面
                HN_Intent.startActivity(view.getContext(), About.class);
            } break;
            case R.id.financeLayout: {
                // This destination is opened through ActivityHelper rather than HN_Intent, unlike
                // the other entries.
                ActivityHelper.changeActivity(getActivity(), null, FinanceActivity.class);
            } break;
            case R.id.personfragment_set: { //  设置
                //  跳转至 设置页面
                HN_Intent.startActivity(view.getContext(), Set.class);
            } break;
        }
    }

    /**
     * Configures the shared PictureConfig instance that openPhoto in onClick reads. It turns
     * compression on, caps selection at one item and passes 2097152 (2 × 1024 × 1024) to setMaxB.
     */
    public void initPhotoConfig() {
        //  初始化 图片选择器
        FunctionOptions functionConfig =
                new FunctionOptions.Builder()
                        .setType(1)
                        .setCompress(true)
                        .setMaxSelectNum(1)
                        .setSelectMode(2)
                        .setMaxB(2097152)
                        .create();
        PictureConfig.getInstance().init(functionConfig);
    }

    @Override
    public void requestSucceed(int flag, String message, Object data) {
        // Every response is logged raw before the flag is checked.
        HN_Log.e(TAG, message);
        switch (flag) {
            case 1: {
                roleBean = (RoleBean) data;
                // The avatar URI is the two strings joined directly, so "base/" plus "a.jpg" gives
                // "base/a.jpg"; no separator is added.
                simpleDraweeView.setImageURI(roleBean.getData().getImgHeadPath() + roleBean.getData().getHeadImage());

                // Repeats the badge logic from initView but reads status from Util, not from
                // roleBean. Only the UNCONFIRMED case also uses roleBean: a confirm time above 0
                // shows "未通过", while 0 or less shows "未认证".
                if (Util.isApprove && Util.isLogin) {
                    textView_approve.setBackgroundColor(Color.parseColor("#F6BA7B"));
                    textView_approve.setText("已认证");
                } else if (Util.approveStatus.equals("APPLYING") && Util.isLogin) {
                    textView_approve.setBackgroundColor(Color.parseColor("#F6BA7B"));
                    textView_approve.setText("认证中");
                } else if (Util.approveStatus.equals("UNCONFIRMED") && Util.isLogin) {
                    textView_approve.setBackgroundColor(Color.parseColor("#97D491"));
                    if (roleBean.getData().getConfirmTime() > 0) {
                        textView_approve.setText("未通过");
                    } else {
                        textView_approve.setText("未认证");
                    }
                }
            } break;
        }
    }

    @Override
    public void requestFailed(int flag, String message) {
        // Failures are only logged, so the avatar and badge keep whatever they showed before.
        HN_Log.e(TAG, message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //  隐藏
            HN_Log.e(TAG, "隐藏");
        } else {
            //  显示
            HN_Log.e(TAG, "显示");
            loadData();
        }
    }

    @Override
    public void onStart() {
        // Login state may change while away, for example after the Login screen opened from
        // onClick, so the account label is refreshed on each start before the role request.
        super.onStart();
        if (Util.isLogin) {
            textView_account.setText(Util.company + "\n" + Util.account);
        } else {
            textView_approve.setBackgroundColor(Color.WHITE);
            textView_account.setText("未登录");
        }
        loadData();

    }

    /**
     * Image-load results are ignored; both callbacks are empty.
     */
    @Override
    public void eloadImageSucceed(String uri) {

    }

    //  图片加载失败
    @Override
    public void eloadImageFailed(String uri) {

    }

    @Override
    public void selectPictureFinish(int requestCode, ArrayList<HN_SelectPictureBean> list) {
        // Logs the cropped path of the first selected item, then calls uploadHeadImage.
        HN_Log.e(TAG, list.get(0).getCutPath());
        uploadHeadImage();
    }

    private void uploadHeadImage() {

    }
}
