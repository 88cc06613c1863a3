/*
 * One region name plus a select flag; only the flag can be changed after creation.
 */
package com.obvabex.ghqdata;

public class ChinaAreaItem {
    private String region_name;
    private boolean select;

    public String getRegion_name() {
        return region_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
