/*
 * Lets the user drill down from province to city to county in one RecyclerView and returns the
 * chosen place to the caller. initData parses the province tree from the hn_city.txt asset.
 * flushData picks which level to show from which of province and city are still null. onSelect
 * fills those two fields one at a time. On the third pick the activity sets result code 100 with
 * the joined name and its three parts, then finishes.
 */
package com.obvabex;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obvabex.ghqadapters.AreaAdapter;
import com.obvabex.ghqdata.City;
import com.obvabex.ghqdata.Province;
import com.obvabex.hnengine.HN_IoFile;
import com.obvabex.hnview.HN_BaseActivity;
import com.obvabex.zysupply.R;

import java.util.ArrayList;

/**
 * 选择省/市/县
 */
public class AreaActivity extends HN_BaseActivity implements AreaAdapter.OnSelectItemListener {

    ImageButton imageButton_back;
    RecyclerView recyclerView;

    /**
     * Starts as an empty list so flushData still has something to show if the asset can't be read
     * or parsed.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    Province province;
    City city;

    @Override
    protected void init() {
        setContentView(R.layout.activity_area);
    }

    @Override
    protected void initView() {
        imageButton_back = (ImageButton) findViewById(R.id.back);
        imageButton_back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.area_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        try {
            String json = HN_IoFile.readTxtFile(getAssets().open("hn_city.txt"));
            // Only the "data" member of the top-level object is mapped; the TypeToken keeps the
            // ArrayList<Province> element type at runtime.
            provinces = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"),
                    new TypeToken<ArrayList<Province>>() {}.getType());
        } catch (Exception e) {
            // Any read or parse failure is only printed; provinces keeps its empty list, since the
            // assignment is the last step, and the screen shows no rows.
            e.printStackTrace();
        }
        flushData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {
        AreaAdapter areaAdapter;
        // The level shown follows the fields set so far: a null province shows provinces, a null
        // city shows that province's cities from getParent, otherwise the chosen city's counties.
        if (province == null) {
            areaAdapter = new AreaAdapter(provinces, this);
        } else if (city == null) {
            areaAdapter = new AreaAdapter(province.getParent(), this);
        } else {
            areaAdapter = new AreaAdapter(city.getCounty(), this);
        }
        // A fresh adapter is built at each level, so its listener has to be set again each time.
        areaAdapter.setOnSelectItemListener(this);
        recyclerView.setAdapter(areaAdapter);
    }

    @Override
    public void onSelect(int position, String name) {
        // Each tap moves one level deeper; position indexes the same list flushData just showed.
        if (province == null) {
            province = provinces.get(position);
            flushData();
        } else if (city == null) {
            city = province.getParent().get(position);
            flushData();
        } else {
            Intent intent = new Intent();
            // Picks A, B and C give "ABC" here, with the three names also sent separately; the
            // county name is the one the adapter passed in.
            intent.putExtra("chinaItem", province.getRegion_name() + city.getRegion_name() + name);
            intent.putExtra("province", province.getRegion_name());
            intent.putExtra("city", city.getRegion_name());
            intent.putExtra("country", name);
            // 100 is the result code the caller receives together with this Intent.
            setResult(100, intent);
            finish();
        }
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
