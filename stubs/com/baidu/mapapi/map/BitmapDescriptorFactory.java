// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: makes a BitmapDescriptor for a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
