/*
 * Shows a fixed description and contact text on a page whose only interaction is a back button
 * that closes it; the loading, permission and request callbacks from HN_BaseActivity are left
 * empty.
 */
package com.obvabex.person.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.zysupply.R;

public class About extends HN_BaseActivity {

    ImageButton imageButton_back;

    @Override
    protected void init() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton)findViewById(R.id.back);
        imageButton_back.setOnClickListener(this);
        TextView textView = (TextView)findViewById(R.id.container);
        // The text is hard-coded rather than fetched, so initData, loadData and the request
        // callbacks have nothing to do; the leading spaces indent each paragraph.
        textView.setText("      示例货运致力于整合“物流服务、物流载体和物流需求”三大资源，为众多物流企业提供“信息交易、商务配套和物业”等系统服务，是“物流平台整合运营商和综合服务提供商”。\n" +
                "      名称：示例网络公司\n" +
                "      联系电话：13800000000\n" +
                "      地址：示例省示例市示例路1号");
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
        // Only the back button is registered with this listener, so any other id is ignored.
        switch (v.getId()){
            case R.id.back:
                finish();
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
    public void requestSucceed(int code, String dataJsonStr, Object dataBean) {

    }

    @Override
    public void requestFailed(int code, String errorMsg) {

    }
}
