// Stand-in for the lljjcoder CityPickerView: picks province, city and district of the app's hn_city.txt in three dialog steps.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.obvabex.hnengine.HN_City;

import java.util.ArrayList;

public class CityPickerView {
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};
    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;
    private int provinceIndex, cityIndex;

    public void init(Context context) {
        this.context = context;
        HN_City.getHn_cityBean();
    }

    /**
     * The config is kept but never read, so its settings have no effect here, unlike the library,
     * which applies them to its picker.
     */
    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        show(0);
    }

    /**
     * Shows plain list dialogs one level at a time rather than the library's wheel picker.
     */
    private void show(final int level) {
        final ArrayList<String> names = level == 0 ? HN_City.getAllProvince()
                : level == 1 ? HN_City.getAllCity(provinceIndex) : HN_City.getAllCounty(provinceIndex, cityIndex);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < 0) {
                    listener.onCancel();
                } else if (level == 0) {
                    provinceIndex = which;
                    show(1);
                } else if (level == 1) {
                    cityIndex = which;
                    show(2);
                } else {
                    listener.onSelected(new ProvinceBean(HN_City.getAllProvince().get(provinceIndex)),
                            new CityBean(HN_City.getAllCity(provinceIndex).get(cityIndex)),
                            new DistrictBean(names.get(which)));
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(TITLES[level])
                .setItems(names.toArray(new String[0]), click)
                .setNegativeButton("取消", click)
                .setCancelable(false)
                .show();
    }
}
