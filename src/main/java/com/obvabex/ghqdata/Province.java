/*
 * An area item whose parent field holds its list of City entries, not a parent.
 */
package com.obvabex.ghqdata;

import java.util.ArrayList;

public class Province extends ChinaAreaItem {
    ArrayList<City> parent;

    public ArrayList<City> getParent() {
        return parent;
    }

    public void setParent(ArrayList<City> parent) {
        this.parent = parent;
    }
}
