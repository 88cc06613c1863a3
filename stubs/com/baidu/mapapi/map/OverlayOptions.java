// Stand-in for the Baidu Map SDK's OverlayOptions: the base of what can be added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
