/*
 * Three-level tree: each province holds a name and a parent list of cities, each city a region
 * name and a county list, and each county just a name. The levels are linked only by nesting, not
 * by ids.
 */
package com.obvabex.hnsupport;

import java.util.List;

/**
 * assets/hn_city.txt 的省市区数据
 */

public class HN_CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String province;
        private List<ParentBean> parent;

        public String getProvince() {
            return province;
        }

        public List<ParentBean> getParent() {
            return parent;
        }
    }

    /**
     * City level, reached through DataBean.getParent().
     */
    public static class ParentBean {
        private String region_name;
        private List<CountyBean> county;

        public String getRegion_name() {
            return region_name;
        }

        public List<CountyBean> getCounty() {
            return county;
        }
    }

    public static class CountyBean {
        private String region_name;

        public String getRegion_name() {
            return region_name;
        }
    }
}
