/*
 * Hosts a MonitorFragment for one entity. init sets the layout, and initView wires the back button
 * to this activity's onClick, which finishes the activity. initData then reads the "entityName"
 * extra and puts the fragment into the container view. The load, flush, permission and request
 * callbacks are left empty.
 */
package com.obvabex;

import android.view.View;
import android.widget.ImageButton;

import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.monitor.MonitorFragment;
import com.obvabex.zysupply.R;

public class MapActivity extends HN_BaseActivity {

    ImageButton imageButton_back;

    @Override
    protected void init() {
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.back);
        imageButton_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the starting intent carried no extras, so this line needs
        // the caller to supply the entityName extra.
        String entityName = getIntent().getExtras().getString("entityName");
        // replace rather than add, so running this again swaps the fragment in the container
        // instead of stacking a second one.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, MonitorFragment.newInstance(entityName))
                .commit();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
