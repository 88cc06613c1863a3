package com.obvabex;

import java.util.List;

public class EntityPoints {
    private List<LatLngXY> data;

    public List<LatLngXY> getData() {
        return data;
    }
}
