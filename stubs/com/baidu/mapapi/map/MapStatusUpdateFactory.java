// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory: the update is the new MapStatus itself.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
