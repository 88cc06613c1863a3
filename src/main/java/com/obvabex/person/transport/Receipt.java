/*
 * Shows a set of receipt images and saves them all to device storage when asked. init builds the
 * ReceiptBean list from two extras, and initView hands that same list to ReceiptAdapter inside a
 * recycler. Tapping keep starts one HN_Download per image and counts completions in
 * download_success. The progress dialog closes with a success toast only when the count reaches
 * the list size. A failure closes it at once with a failure toast. Storage permission is requested
 * in init, and a denial closes the screen.
 */
package com.obvabex.person.transport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Permission;
import com.obvabex.hnengine.HN_Util;
import com.obvabex.hnnet.HN_Download;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.hnview.HN_ProgressDialog;
import com.obvabex.hnview.HN_Recycler;
import com.obvabex.hnview.HN_RecyclerConfig;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

public class Receipt extends HN_BaseActivity implements HN_Interface.IF_DownLoad {

    String imageUrl = "";
    String imageHeadUrl = "";
    ImageButton imageButton_back;
    TextView textView_keep;
    RecyclerView recyclerView;
    HN_Recycler hn_recycler;
    HN_RecyclerConfig hn_recyclerConfig;
    ArrayList<ReceiptBean> arrayList = new ArrayList<>();
    ReceiptAdapter receiptAdapter;
    HN_ProgressDialog hn_progressDialog;
    /**
     * Shared between keep and the download callbacks; it counts finished downloads of the current
     * save.
     */
    int download_success = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_receipt);
        imageUrl = getIntent().getExtras().getString("imageUrl");
        imageHeadUrl = getIntent().getExtras().getString("imageHeadUrl");
        // Saving goes to HN_Util.storagePath, so a denied storage permission ends the screen
        // through permissionFailed.
        hn_permission.check(HN_Permission.STORAGE);
        HN_Log.e(TAG, imageUrl);
        // The "imageUrl" extra holds '|'-separated names, escaped because split takes a regex. For
        // example, "a.jpg|b.jpg" with head "H" gives two beans, "Ha.jpg" and "Hb.jpg". An empty
        // extra still yields one element, a bean holding only the head.
        String[] list=imageUrl.split("\\|");
        HN_Log.e(TAG, "总大小为<==>" + list.length);
        for (int i=0;i<list.length;i++){
            ReceiptBean receiptBean = new ReceiptBean();
            receiptBean.setImageUrl(imageHeadUrl + list[i]);
            HN_Log.e(TAG, "拼接的URL<==>" + imageHeadUrl + list[i]);
            arrayList.add(receiptBean);
        }
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.cargoneed_imagebutton_back);
        textView_keep = (TextView)findViewById(R.id.keep);
        imageButton_back.setOnClickListener(this);
        textView_keep.setOnClickListener(this);

        // The adapter is given arrayList itself, so the beans built in init are what the recycler
        // shows.
        receiptAdapter =  new ReceiptAdapter(arrayList);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        hn_recyclerConfig = new HN_RecyclerConfig.Builder(receiptAdapter)
                .setOrientation(true)
                .setRecycler_Type(0)
                .setDivider(false)
                .build();
        hn_recycler = new HN_Recycler(this, recyclerView, hn_recyclerConfig);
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
            case R.id.keep:
                keep();
                break;
            case R.id.cargoneed_imagebutton_back:
                finish();
                break;
        }
    }

    @Override
    public void permissionSucceed() {

    }

    @Override
    public void permissionFailed() {
        finish();
    }

    @Override
    public void requestSucceed(int type, String json, Object result) {

    }

    @Override
    public void requestFailed(int type, String reason) {

    }

    private void keep(){
        // Reset so a second tap on keep counts from zero instead of adding to the last run.
        download_success = 0;
        hn_progressDialog = new HN_ProgressDialog(this);
        hn_progressDialog.startProgressDialog();
        for (int i=0;i<arrayList.size();i++){
            // All downloads start together with type 0, so the callbacks cannot tell files apart;
            // only the number of successes matters.
            new HN_Download(0, this, this, arrayList.get(i).getImageUrl(), HN_Util.storagePath, false);
        }
    }

    @Override
    public void downloadSucceed(int type) {
        ++download_success;
        // Equality means the dialog and toast fire exactly once, on the success that completes the
        // whole list.
        if (download_success == arrayList.size()){
            if (hn_progressDialog!=null)hn_progressDialog.stopProgressDialog();
            HN_Toast.show("保存到本地成功");
        }
    }


    @Override
    public void downloadFailed(int type) {
        // The first failure closes the dialog at once, while any downloads still running keep
        // calling downloadSucceed.
        if (hn_progressDialog!=null)hn_progressDialog.stopProgressDialog();
        HN_Toast.show("保存到本地失败");
    }

    @Override
    public void downloadStatus(int type, long currentSize, long totalSize, boolean done) {

    }
}
