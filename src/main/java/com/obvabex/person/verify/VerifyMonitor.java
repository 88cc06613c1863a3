/*
 * Shows the current user's saved verification record as read-only text and images. initData
 * requests the record with id 1 when logged in. requestSucceed stores the reply in
 * verifyMonitorBean and, on code 200, calls flushData. flushData fills the text views and loads
 * the three document images through HN_Fresco. This class defines no editing or submit path.
 */
package com.obvabex.person.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.hnnet.HN_Fresco;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnnet.HN_Request;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class VerifyMonitor extends HN_BaseActivity implements
        HN_Interface.IF_ELoadImage {

    @Override
    protected void init() {
        setContentView(R.layout.activity_verifymonitor);

    }

    @Override
    protected void initView() {
        // The layout ids match the edit form's ids, but here they are bound as TextViews for
        // display only.
        textView_address = (TextView) findViewById(R.id.t5);
        textView_company = (TextView) findViewById(R.id.e1);
        textView_type = (TextView) findViewById(R.id.e2);
        textView_name = (TextView) findViewById(R.id.e3);
        textView_phone = (TextView) findViewById(R.id.e4);
        textView_code1 = (TextView) findViewById(R.id.e5);
        textView_code2 = (TextView) findViewById(R.id.e6);


        simpleDraweeView1 = (SimpleDraweeView) findViewById(R.id.simpleDraweeView1);
        simpleDraweeView2 = (SimpleDraweeView) findViewById(R.id.simpleDraweeView2);
        simpleDraweeView3 = (SimpleDraweeView) findViewById(R.id.simpleDraweeView3);

        ImageView imageView = (ImageView) findViewById(R.id.verify_imagebutton_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Without a login no request is made and the views stay blank; the reply arrives in
        // requestSucceed under id 1.
        if (Util.isLogin) {
            hashMap = new HashMap<>();
            hashMap.put("id", Util.userId);
            HN_Request.post_json(1, this, this, Util.url_role, new JSONObject(hashMap).toString(), VerifyMonitorBean.class, true);//加载中界面
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void flushData() {
        // Requires a non-null verifyMonitorBean; within this class it runs only after
        // requestSucceed has assigned one with code 200.
        textView_address.setText(verifyMonitorBean.getData().getProvince() + verifyMonitorBean.getData().getCity() + verifyMonitorBean.getData().getCounty());
        textView_company.setText(verifyMonitorBean.getData().getRealName());
        textView_type.setText(verifyMonitorBean.getData().getIndustry());
        textView_name.setText(verifyMonitorBean.getData().getHeadName());
        textView_phone.setText(verifyMonitorBean.getData().getPhone());
        textView_code1.setText(verifyMonitorBean.getData().getIdentityCode());
        textView_code2.setText(verifyMonitorBean.getData().getBusinessLicence());
        //加载图片
        HN_Fresco.eLoadImage(simpleDraweeView1,
                Util.url_baseimage + verifyMonitorBean.getData().getBusinessLicenceImage(), 0, 300, true, this);

        // Each URL is Util.url_baseimage followed by the stored relative image path, the same kind
        // of value the edit screen's uploads write into its image fields.
        HN_Fresco.eLoadImage(simpleDraweeView2,
                Util.url_baseimage + verifyMonitorBean.getData().getIdentityImageFront(), 0, 300, true, this);

        HN_Fresco.eLoadImage(simpleDraweeView3,
                Util.url_baseimage + verifyMonitorBean.getData().getIdentityImageBack(), 0, 300, true, this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void permissionSucceed() {
        //权限通过

    }

    @Override
    public void permissionFailed() {

    }

    @Override
    public void requestSucceed(int id, String result, Object bean) {
        HN_Log.e(TAG, result);
        switch (id) {
            case 1:
                // The bean is stored before the code check so that flushData can read it from the
                // field.
                verifyMonitorBean = (VerifyMonitorBean) bean;
                if (verifyMonitorBean.getCode() == 200) {
                    flushData();
                } else {
                    HN_Toast.show(verifyMonitorBean.getInfo());
                }
                break;
        }
    }

    @Override
    public void requestFailed(int id, String result) {
        HN_Log.e(TAG, result);

    }

    /**
     * Image load results are ignored; a failed load just leaves that view without the picture.
     */
    @Override
    public void eloadImageSucceed(String url) {

    }

    @Override
    public void eloadImageFailed(String url) {

    }


    //<editor-fold desc="界面View">
    SimpleDraweeView simpleDraweeView1, simpleDraweeView2, simpleDraweeView3;
    TextView textView_address, textView_company, textView_type, textView_name, textView_phone, textView_code1, textView_code2;


    /**
     * Holds the last fetched record; it stays null until the first reply arrives.
     */
    VerifyMonitorBean verifyMonitorBean;
    //</editor-fold>

}
