// Stand-in for the lljjcoder city picker's DistrictBean: the name of the picked region.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
