/*
 * Lets a logged-in user view, edit and submit verification details: company, industry, contact
 * name, phone, ID and licence numbers, province/city/county, and three document photos. initView
 * binds the form and calls loadInfo, which fetches any saved record (request 1003) that setInfo
 * copies into the form. Each chosen photo is previewed at once and uploaded. The server's image
 * path is then written into the matching textView_image field. loadData later sends those three
 * texts together with the form fields and the province, city and county fields (request 1).
 * requestSucceed routes both server replies by request id.
 */
package com.obvabex.person.verify;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvabex.DialogHelper;
import com.obvabex.hnengine.HN_Permission;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnnet.HN_Upload;
import com.obvabex.hnsupport.HN_SelectPictureBean;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_CityDialog;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.PublicBean;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Verify extends HN_BaseActivity implements
        HN_Interface.IF_SelectPicture,
        HN_Interface.IF_Upload,
        HN_Interface.IF_CityDialog {
    //<editor-fold desc="控件">
    TextView textView_confirm, textView_image1, textView_image2, textView_image3, textView_select1, textView_select2, textView_select3, textView_selectAddress, textView_address;
    //</editor-fold>

    //<editor-fold desc="组件">
    HN_CityDialog hn_cityDialog;
    /**
     * The address picker that is actually shown; initView loads its data and sets a default
     * CityConfig before any click can open it.
     */
    CityPickerView mCityPickerView;
    //</editor-fold>

    //<editor-fold desc="变量">
    String province = "", city = "", county = "";
    //</editor-fold>

    @Override
    protected void init() {
        // initView looks up views in this layout. A denied storage permission lands in
        // permissionFailed, which closes the screen.
        setContentView(R.layout.activity_verify);
        hn_permission.check(HN_Permission.STORAGE);//检查权限

    }

    @Override
    protected void initView() {
        // init(this) preloads all wheel data up front, so showCityPicker in onClick has nothing
        // left to load.
        mCityPickerView = new CityPickerView();
        //预先加载仿iOS滚轮实现的全部数据
        mCityPickerView.init(this);
        //配置城市选择器
        CityConfig cityConfig = new CityConfig.Builder().build();
        mCityPickerView.setConfig(cityConfig);
        editText_company = (EditText) findViewById(R.id.e1);
        editText_type = (EditText) findViewById(R.id.e2);
        editText_name = (EditText) findViewById(R.id.e3);
        editText_phone = (EditText) findViewById(R.id.e4);
        editText_code1 = (EditText) findViewById(R.id.e5);
        editText_code2 = (EditText) findViewById(R.id.e6);
        textView_image1 = (TextView) findViewById(R.id.t1);
        textView_image2 = (TextView) findViewById(R.id.t2);
        textView_image3 = (TextView) findViewById(R.id.t3);
        textView_select1 = (TextView) findViewById(R.id.verify_textview_selectFile1);
        textView_select2 = (TextView) findViewById(R.id.verify_textview_selectFile2);
        textView_select3 = (TextView) findViewById(R.id.verify_textview_selectFile3);
        textView_confirm = (TextView) findViewById(R.id.t4);
        textView_select1.setOnClickListener(this);
        textView_select2.setOnClickListener(this);
        textView_select3.setOnClickListener(this);
        textView_confirm.setOnClickListener(this);
        // Sets the shared PictureConfig options that every later selectPhoto call opens with.
        initPhotoConfig();
        textView_selectAddress = (TextView) findViewById(R.id.verify_textview_selectFile4);
        textView_selectAddress.setOnClickListener(this);
        textView_address = (TextView) findViewById(R.id.t5);

        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mImage3 = (ImageView) findViewById(R.id.image3);
        mImageButton = (ImageButton) findViewById(R.id.verify_imagebutton_back);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭本界面
                finish();
            }
        });

        // Called last because a quick reply goes to setInfo, which writes into every view bound
        // above.
        loadInfo();
    }

    /**
     * 配置图片选择服务
     */
    public void initPhotoConfig() {
        // The options allow one picture at a time with compression on; selectPhoto prefers the
        // compressed path when the picker supplies one.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCompress(true)
                .setMaxSelectNum(1)
                .setSelectMode(2)
                .setMaxB(2097152)
                .create();

        // PictureConfig.getInstance() is a process-wide singleton, so these options also apply to
        // any other screen that opens it without re-initialising.
        PictureConfig.getInstance().init(options);
    }

    @Override
    protected void initData() {

    }

    //<editor-fold desc="认证信息">
    public void loadInfo() {
        // Without a login nothing is requested and the form stays empty. The reply comes back with
        // id 1003, which requestSucceed passes to setInfo only when its code is 200.
        if (Util.isLogin) {
            //读取认证信息
            hashMap = new HashMap<>();
            hashMap.put("id", Util.userId);
            HN_Request.post_json(1003, this, this, Util.url_role, new JSONObject(hashMap).toString(), VerifyMonitorBean.class, true);//加载中界面
        }

    }

    /**
     * The three image TextViews receive stored server image paths, not pictures. loadData resends
     * those paths unchanged unless a new upload overwrites one.
     */
    public void setInfo(VerifyMonitorBean v) {
        editText_company.setText(v.getData().getRealName());
        editText_type.setText(v.getData().getIndustry());
        editText_name.setText(v.getData().getHeadName());
        editText_phone.setText(v.getData().getPhone());
        editText_code1.setText(v.getData().getIdentityCode());
        editText_code2.setText(v.getData().getBusinessLicence());
        //省市区
        province = v.getData().getProvince();
        city = v.getData().getCity();
        county = v.getData().getCounty();
        // The names are joined with no separator, and the province is always included, unlike the
        // picker's display text.
        textView_address.setText(province + city + county);
        //图片
        textView_image1.setText(v.getData().getBusinessLicenceImage());
        textView_image2.setText(v.getData().getIdentityImageFront());
        textView_image3.setText(v.getData().getIdentityImageBack());
    }
    //</editor-fold>

    @Override
    protected void loadData() {
        //提交认证信息
        if (Util.isLogin) {
            // A fresh map is built on each submit, so only the fields read below are sent; the
            // image values are whatever paths the TextViews currently hold.
            hashMap = new HashMap<>();
            hashMap.put("realName", editText_company.getText().toString());//真实姓名/公司名称
            hashMap.put("industry", editText_type.getText().toString());//所属行业
            hashMap.put("headName", editText_name.getText().toString());//负责人姓名
            hashMap.put("phone", editText_phone.getText().toString());//手机号
            hashMap.put("identityCode", editText_code1.getText().toString());//身份证号
            hashMap.put("businessLicence", editText_code2.getText().toString());//营业执照编号

            hashMap.put("businessLicenceImage", textView_image1.getText().toString());//营业执照照片
            hashMap.put("identityImageFront", textView_image2.getText().toString());//身份证正面照片
            hashMap.put("identityImageBack", textView_image3.getText().toString());//身份证反面照片
            hashMap.put("userId", Util.userId);//提交认证的用户id
            hashMap.put("province", province);
            hashMap.put("city", city);
            // The province, city and county fields stay "" unless setInfo or a picker has filled
            // them. The map is then posted with request id 1, and a code-200 reply closes the
            // screen.
            hashMap.put("county", county);
            //请求
            HN_Request.post_json(1, Verify.this, this, Util.url_approve, new JSONObject(hashMap).toString(), PublicBean.class, true);//加载中界面
        }

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        // The three select buttons pass slot numbers 1 to 3 to selectPhoto. Each slot decides
        // which preview and which path TextView a picture goes to. t4 submits the form.
        switch (v.getId()) {
            case R.id.verify_textview_selectFile1:
                // 打开选图
                selectPhoto(1);
                break;
            case R.id.verify_textview_selectFile2:
                // 打开选图
                selectPhoto(2);
                break;
            case R.id.verify_textview_selectFile3:
                // 打开选图
                selectPhoto(3);
                break;
            case R.id.verify_textview_selectFile4:
                // A new listener replaces the old one on every open; it writes into this
                // activity's fields.
                mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        super.onSelected(province, city, district);
                        String tip = "";
                        // When the province and city names match, the province is dropped from the
                        // label. For example, province "A", city "A" and district "B" show "AB",
                        // while province "P", city "C" and district "D" show "PCD".
                        if (province.getName().equals(city.getName())) {
                            tip = city.getName() + district.getName();
                        } else {
                            tip = province.getName() + city.getName() + district.getName();
                        }
                        // All three names are stored even when the label omits the province, so
                        // loadData always submits the province.
                        Verify.this.province = province.getName();
                        Verify.this.city = city.getName();
                        Verify.this.county = district.getName();

                        textView_address.setText(tip);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
                mCityPickerView.showCityPicker();

                break;
            case R.id.t4://提交
                loadData();
                break;
        }
    }

    //<editor-fold desc="图片选择并上传">
    public void selectPhoto(int type) {
        // Opens the picker configured in initPhotoConfig. Only the single-item callback acts,
        // matching a maximum of one picture. The slot number is captured by the inner classes
        // below.
        PictureConfig.getInstance().openPhoto(this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {

            }

            @Override
            public void onSelectSuccess(LocalMedia localMedia) {
                String path;
                // Uses the compressed file when compression produced one; an empty or null
                // compress path falls back to the original file.
                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getPath();
                }
                final File file = new File(path);
                // Shown before the upload starts and dismissed in both the success callback and
                // the failure callback.
                final ProgressDialog progressDialog = DialogHelper.showProgressDialog(Verify.this, true, "上传头像", "正在上传，请稍后...");
                progressDialog.show();
                // The local file is previewed right away; the slot's path TextView changes only
                // after a successful upload below.
                switch (type) {
                    case 1:
                        Glide.with(Verify.this).load(file).into(mImage1);
                        break;
                    case 2:
                        Glide.with(Verify.this).load(file).into(mImage2);
                        break;
                    case 3:
                        Glide.with(Verify.this).load(file).into(mImage3);
                        break;
                }


                // Uses its own anonymous callback with id -1, so the activity's uploadSucceed and
                // uploadFailed methods are not called for these uploads.
                new HN_Upload(new HN_Interface.IF_Upload() {
                    @Override
                    public void uploadSucceed(int id, String result) {
                        //成功的
                        String image = "";
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The server's "data" string becomes the stored image path. If "data"
                            // is missing or the reply is not JSON, getString or the constructor
                            // throws JSONException.
                            image = jsonObject.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure is treated as a failed upload, which shows the toast
                            // and dismisses the dialog. The return leaves the slot's previous path
                            // in place.
                            uploadFailed(id);
                            return;
                        }
                        // The path is stored in the slot's TextView, and loadData submits it from
                        // there.
                        switch (type) {
                            case 1:
                                textView_image1.setText(image);
                                break;
                            case 2:
                                textView_image2.setText(image);
                                break;
                            case 3:
                                textView_image3.setText(image);
                                break;
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void uploadFailed(int id) {
                        Toast.makeText(Verify.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                }, -1, Util.url_uploadImage, file, "image", new HashMap<>()).execute();
            }
        });
    }
    //</editor-fold>

    @Override
    public void permissionSucceed() {
        //权限通过

    }

    @Override
    public void permissionFailed() {
        // Denying the storage permission checked in init closes the screen.
        finish();
    }

    @Override
    public void requestSucceed(int id, String result, Object bean) {
        HN_Log.e(TAG, result);
        // Ids match the requests: 1 is the submit from loadData, 1003 is the record fetch from
        // loadInfo.
        switch (id) {
            case 1:
                //提交认证信息
                PublicBean p = (PublicBean) bean;
                // A 200 code on submit closes the screen; any other code shows the server's info
                // text and keeps the form open.
                if (p.getCode() == 200) {
                    finish();
                } else {
                    HN_Toast.show(p.getInfo());
                }
                break;
            case 1003:
                //获取认证信息
                VerifyMonitorBean v = (VerifyMonitorBean) bean;
                if (v.getCode() == 200) {
                    setInfo(v);
                } else {
                    HN_Toast.show(v.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int id, String result) {
        HN_Log.e(TAG, "失败原因" + result);
    }

    @Override
    public void selectPictureFinish(int id, ArrayList<HN_SelectPictureBean> list) {
        // The path for the other picture selector interface. The id is the slot number, and only
        // the first picture is used, so an empty list throws IndexOutOfBoundsException.
        switch (id) {
            case 1:
                loadImage1(list.get(0).getPath());
                break;
            case 2:
                loadImage2(list.get(0).getPath());
                break;
            case 3:
                loadImage3(list.get(0).getPath());
                break;
        }
    }

    private void loadImage1(String path) {
        File file = new File(path);
        // The request id equals the slot, so the activity's uploadSucceed knows which TextView to
        // fill. No progress dialog is shown on this path.
        HN_Upload hn_upload = new HN_Upload(Verify.this, 1, Util.url_uploadImage, file, "image", new HashMap<>());
        hn_upload.execute();
    }

    private void loadImage2(String path) {
        File file = new File(path);

        HN_Upload hn_upload = new HN_Upload(Verify.this, 2, Util.url_uploadImage, file, "image", new HashMap<>());
        hn_upload.execute();
    }

    private void loadImage3(String path) {
        File file = new File(path);

        HN_Upload hn_upload = new HN_Upload(Verify.this, 3, Util.url_uploadImage, file, "image", new HashMap<>());
        hn_upload.execute();

    }

    @Override
    public void uploadSucceed(int requestId, String result) {
        HN_Log.e(TAG, requestId + "服务器返回的数据<==>" + result);
        // Gson maps the reply onto VerifyBean, and getData() is written as the slot's image path;
        // ids other than 1 to 3 change nothing.
        Gson gson = new Gson();
        VerifyBean verifyBean = gson.fromJson(result, VerifyBean.class);
        switch (requestId) {
            case 1:
                textView_image1.setText(verifyBean.getData());
                break;
            case 2:
                textView_image2.setText(verifyBean.getData());
                break;
            case 3:
                textView_image3.setText(verifyBean.getData());
                break;
        }
    }

    @Override
    public void uploadFailed(int requestId) {
        // No slot is updated, so the TextView keeps its earlier path.
        HN_Log.e(TAG, "上传失败了");
        HN_Toast.show("上传图片失败了");
    }

    @Override
    public void cityDialogConfirm(int requestCode, String province, String city, String county, int provinceIndex, int cityIndex, int countyIndex) {
        // Stores the dialog's names and displays them joined with no separator, the same way
        // setInfo does.
        this.province = province;
        this.city = city;
        this.county = county;
        textView_address.setText(province + city + county);

    }

    @Override
    public void cityDialogCancel(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one instead of
        // the launch intent.
        setIntent(intent);

    }

    //<editor-fold desc="界面View">
    ImageView mImage1, mImage2, mImage3;
    ImageButton mImageButton;
    /**
     * Bound in initView, filled by setInfo and read by loadData; they are null until initView
     * runs.
     */
    EditText editText_company, editText_type, editText_name, editText_phone, editText_code1, editText_code2;
    //</editor-fold>

}
