/*
 * Loads the region tree from the hn_city.txt asset once and answers name lists from it: all
 * provinces, the cities of one province and the counties of one city. Gson parses the JSON on the
 * first access to SingletonHolder, and getHn_cityBean caches the result in its own field. Indexes
 * are positions in the parsed lists.
 */
package com.obvabex.hnengine;

import com.google.gson.Gson;
import com.obvabex.hnsupport.HN_CityBean;
import com.obvabex.hnview.HN_Application;

import java.io.InputStream;
import java.util.ArrayList;

public class HN_City {
    private static HN_CityBean hn_cityBean;

    public static HN_CityBean getHn_cityBean() {
        if (hn_cityBean == null) {
            hn_cityBean = HN_City.SingletonHolder.hn_cityBean;
        }
        return hn_cityBean;


    }

    public static ArrayList<String> getAllProvince() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Every getter walks getData() again; if loading failed, the bean is null and these calls
        // throw NullPointerException.
        for (int i = 0; i < getHn_cityBean().getData().size(); i++) {
            arrayList.add(getHn_cityBean().getData().get(i).getProvince());
        }
        return arrayList;
    }

    /**
     * An index outside the province list throws IndexOutOfBoundsException; getAllCounty applies
     * the same rule to cityIndex.
     */
    public static ArrayList<String> getAllCity(int index) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < getHn_cityBean().getData().get(index).getParent().size(); i++) {
            arrayList.add(getHn_cityBean().getData().get(index).getParent().get(i).getRegion_name());
        }
        return arrayList;
    }

    public static ArrayList<String> getAllCounty(int provinceIndex, int cityIndex) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < getHn_cityBean().getData().get(provinceIndex).getParent().get(cityIndex).getCounty().size(); i++) {
            arrayList.add(getHn_cityBean().getData().get(provinceIndex).getParent().get(cityIndex).getCounty().get(i).getRegion_name());
        }
        return arrayList;
    }

    public static class SingletonHolder {
        private static final HN_CityBean hn_cityBean = createHn_cityBean();

        public static HN_CityBean createHn_cityBean() {
            HN_CityBean hn_cityBean = null;
            try{
                // Any failure while opening, reading or parsing is printed and yields null.
                InputStream inputStream = HN_Application.getHN_ApplicationContext().getAssets().open("hn_city.txt");
                String json = HN_IoFile.readTxtFile(inputStream);
                Gson gson = new Gson();
                hn_cityBean =gson.fromJson(json,HN_CityBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            return hn_cityBean;
        }
    }

}
