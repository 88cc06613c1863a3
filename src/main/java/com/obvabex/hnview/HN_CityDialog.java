/*
 * Dialog fragment with three linked spinners for choosing a province, a city within it, and a
 * county within that city, all fed from HN_City by index. Changing the province reloads the cities
 * and counties; changing the city reloads the counties. Confirm reads the selected names and sends
 * them, with the three indices and the caller's flag, to an IF_CityDialog callback; cancel sends
 * only the flag. Only the flag survives recreation, and the callback is then taken from the host
 * activity.
 */
package com.obvabex.hnview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvabex.hnengine.HN_City;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.mylibrary.R;

import java.util.ArrayList;

/**
 * 选择城市对话框
 */

public class HN_CityDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Caller-chosen tag echoed back in each callback and saved across recreation.
     */
    int flag;
    HN_Interface.IF_CityDialog if_cityDialog;
    View view;
    TextView textView_cancel;
    TextView textView_confirm;
    Spinner spinner_province;
    Spinner spinner_city;
    Spinner spinner_county;
    ArrayList<String> arrayList_province;
    ArrayList<String> arrayList_city;
    ArrayList<String> arrayList_county;
    ArrayAdapter<String> arrayAdapter_province;
    ArrayAdapter<String> arrayAdapter_city;
    ArrayAdapter<String> arrayAdapter_county;
    /**
     * Selected positions. The province and city indices are the keys passed to HN_City to load the
     * next level down.
     */
    int index_province = 0;
    int index_city = 0;
    int index_county = 0;
    String province = "";
    String city = "";
    String county = "";

    public HN_CityDialog() {//系统重建时使用，flag 和回调在 onCreate 中找回
    }

    public HN_CityDialog(int flag, HN_Interface.IF_CityDialog if_cityDialog) {
        this.flag = flag;
        this.if_cityDialog = if_cityDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//点击外部不消失
        if (savedInstanceState != null) {//重建后回调给所在的Activity
            flag = savedInstanceState.getInt("flag");
            // The host activity must implement IF_CityDialog, otherwise this cast throws. A
            // listener given to the two-argument constructor is not kept across recreation.
            if_cityDialog = (HN_Interface.IF_CityDialog) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog gets its content, which happens after onCreateView returns,
        // so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.view_citydialog, null);
        initView();
        return view;
    }

    private void initView() {
        textView_cancel = (TextView) view.findViewById(R.id.view_textview_cancel);
        textView_confirm = (TextView) view.findViewById(R.id.view_textview_confirm);

        textView_cancel.setOnClickListener(this);
        textView_confirm.setOnClickListener(this);

        /** 省市县选择 **/
        spinner_province = (Spinner) view.findViewById(R.id.view_spinner_province);
        spinner_city = (Spinner) view.findViewById(R.id.view_spinner_city);
        spinner_county = (Spinner) view.findViewById(R.id.view_spinner_county);

        // Each ArrayAdapter uses the list given to it as its backing store. The clear and addAll
        // calls in the listeners therefore rewrite arrayList_city and arrayList_county, and
        // loadData reads their current contents.
        arrayList_province = HN_City.getAllProvince();
        arrayAdapter_province = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_spinner_item, arrayList_province);
        arrayAdapter_province.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_province.setAdapter(arrayAdapter_province);
        // This listener uses arrayAdapter_city and arrayAdapter_county, which are built further
        // down. It relies on the first selection callback arriving after initView returns, when
        // both adapters exist.
        spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                index_province = i;
                // Picking province 3 loads the cities of province 3, moves the city spinner back
                // to position 0, and loads the counties of (3, 0).
                arrayAdapter_city.clear();
                arrayAdapter_city.addAll(HN_City.getAllCity(index_province));
                // Reset here so that the county lookup below uses the first city of the new
                // province.
                index_city = 0;
                spinner_city.setSelection(0);
                arrayAdapter_county.clear();
                arrayAdapter_county.addAll(HN_City.getAllCounty(index_province, index_city));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        arrayList_city = HN_City.getAllCity(index_province);
        arrayAdapter_city = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_spinner_item, arrayList_city);
        arrayAdapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(arrayAdapter_city);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Counties follow the chosen city within the current province, e.g. city 2 of
                // province 3 loads getAllCounty(3, 2).
                index_city = i;
                arrayAdapter_county.clear();
                arrayAdapter_county.addAll(HN_City.getAllCounty(index_province, index_city));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The initial lists use indices 0 and 0, matching the spinners' first positions.
        arrayList_county = HN_City.getAllCounty(index_province, index_city);
        arrayAdapter_county = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_spinner_item, arrayList_county);
        arrayAdapter_county.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_county.setAdapter(arrayAdapter_county);
        spinner_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                index_county = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_textview_cancel) {
            if_cityDialog.cityDialogCancel(flag);
            this.dismiss();
        } else if (id == R.id.view_textview_confirm) {
            // Names are read just before the callback, so the values sent match what the spinners
            // show.
            loadData();
            if_cityDialog.cityDialogConfirm(flag, province, city, county, index_province, index_city, index_county);
            this.dismiss();
        }
    }

    private void loadData() {
        // An empty list gives "" instead of calling get, which would throw on an empty list.
        province = arrayList_province.size() == 0 ? "" : arrayList_province.get(spinner_province.getSelectedItemPosition());
        city = arrayList_city.size() == 0 ? "" : arrayList_city.get(spinner_city.getSelectedItemPosition());
        county = arrayList_county.size() == 0 ? "" : arrayList_county.get(spinner_county.getSelectedItemPosition());
    }
}
