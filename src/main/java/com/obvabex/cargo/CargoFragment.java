/*
 * Opens the cargo publishing screens. Navigation happens when the fragment builds its view, when
 * it is shown again, or when a dialog button fires: the positive button and both view paths open
 * CargoPublic, and the negative button opens CargoPrivate. Every path first requires
 * Util.approveStatus to be "CONFIRMED" and otherwise shows a toast without navigating. The
 * CargoPrivate path also requires Util.userSubType to be "CONTRACTOR". Each launch passes a Bundle
 * with a "model" flag and an empty "tender_Id".
 */
package com.obvabex.cargo;

import android.os.Bundle;
import android.view.View;

import com.obvabex.cargo.cargopr.CargoPrivate;
import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnview.HN_AlterDialog;
import com.obvabex.hnview.HN_Fragment;
import com.obvabex.hnview.HN_Toast;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

public class CargoFragment extends HN_Fragment implements HN_Interface.IF_AlterDialog {

    HN_AlterDialog hn_alterDialog;
    /**
     * Set to true before each CargoPublic launch and to false before the CargoPrivate launch.
     */
    boolean cargo_model = true;//true=公开竞标,false=总包


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cargofragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        // The approval check comes before any Bundle is built, so an unapproved account gets only
        // the toast. Util.approveStatus must be non-null here because equals is called on it.
        if (!Util.approveStatus.equals("CONFIRMED")) {
            HN_Toast.show("账号未认证,你没有权限发布");
            return;
        }

        cargo_model = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("model", cargo_model);
        // This fragment always sends an empty tender id.
        bundle.putString("tender_Id", "");
        HN_Intent.startActivity(getActivity(), CargoPublic.class, bundle);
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

    }

    @Override
    public void requestSucceed(int who, String json, Object object) {

    }

    @Override
    public void requestFailed(int who, String reason) {

    }

    /**
     * The positive dialog button ignores requestCode and always takes the public-bidding path.
     */
    @Override
    public void posiActionListener(int requestCode) {
        HN_Log.e(TAG, "公开竞标");

        if (!Util.approveStatus.equals("CONFIRMED")) {
            HN_Toast.show("账号未认证,你没有权限发布");
            return;
        }

        cargo_model = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("model", cargo_model);
        bundle.putString("tender_Id", "");
        HN_Intent.startActivity(getActivity(), CargoPublic.class, bundle);

    }

    /**
     * The negative button runs two checks in order, approval first and then subtype, and each
     * failure shows its own toast.
     */
    @Override
    public void negaActionListener(int requestCode) {
        HN_Log.e(TAG, "总包");
        if (!Util.approveStatus.equals("CONFIRMED")) {
            HN_Toast.show("账号未认证,你没有权限发布");
            return;
        }
        //判断用户总包权限
        if (!(Util.userSubType.equals("CONTRACTOR"))) {
            HN_Toast.show("你没有总包权限");
            return;
        }
        cargo_model = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("model", true);
        bundle.putString("tender_Id", "");
        HN_Intent.startActivity(getActivity(), CargoPrivate.class, bundle);
    }

    /**
     * Runs on every visibility change. Only a change to visible (hidden == false) relaunches
     * CargoPublic, so each time the fragment is shown again the publishing screen opens again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!Util.approveStatus.equals("CONFIRMED")) {
                HN_Toast.show("账号未认证,你没有权限发布");
                return;
            }
            cargo_model = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("model", cargo_model);
            bundle.putString("tender_Id", "");
            HN_Intent.startActivity(getActivity(), CargoPublic.class, bundle);
        }
    }
}
