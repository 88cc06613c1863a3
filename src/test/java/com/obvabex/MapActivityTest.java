/*
 * Logs in as a seeded user and opens the transport list from the home screen. It waits for a known
 * waybill row, opens its detail, and taps the track button to reach MapActivity. Each screen is
 * built by hand from the intent the previous one started. The map's overlays are polled until
 * exactly one polygon is present, and its five points and first coordinate are checked. The
 * vehicle toggle must then replace it with a different polygon, after which the map view must
 * report "resumed".
 */
package com.obvabex;

import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.obvabex.person.Rows;
import com.obvabex.person.transport.TransportDetail;
import com.obvabex.person.transport.TransportOrder;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A waybill's track button opens the map of that waybill's driver track, then its vehicle track. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Test
    public void trackButtonShowsTheWaybillsTrackAsAPolygon() {
        Flow.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.indexfragment_relative_mytransport).performClick();
        TransportOrder waybills = Robolectric.buildActivity(TransportOrder.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = waybills.findViewById(R.id.swipe_target);
        // The list fills from a request, so the row must be awaited before it can be clicked.
        Flow.waitFor(() -> Rows.texts(list, R.id.item_transportorder_textview_code).contains("运单号YD2024030301A"));
        Rows.click(list, R.id.item_transportorder_textview_code, "运单号YD2024030301A");
        TransportDetail detail = Robolectric.buildActivity(TransportDetail.class, shadowOf(waybills).getNextStartedActivity()).setup().get();

        detail.findViewById(R.id.watchBtn).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The overlay arrives after the track data loads. Waiting for exactly one also rules out a
        // leftover overlay beside it.
        Flow.waitFor(() -> baiduMap.getOverlays().size() == 1);
        PolygonOptions track = (PolygonOptions) baiduMap.getOverlays().get(0);
        assertEquals(5, track.getPoints().size());
        // Coordinates are doubles, so they are compared within a 1e-9 tolerance.
        assertEquals(40.19, track.getPoints().get(0).latitude, 1e-9);
        assertEquals(117.95, track.getPoints().get(0).longitude, 1e-9);

        map.findViewById(R.id.carCheckLayout).performClick();
        // The identity check against the first polygon proves the overlay was replaced, not just
        // still present.
        Flow.waitFor(() -> baiduMap.getOverlays().size() == 1 && baiduMap.getOverlays().get(0) != track);
        PolygonOptions vehicle = (PolygonOptions) baiduMap.getOverlays().get(0);
        assertEquals(40.18, vehicle.getPoints().get(0).latitude, 1e-9);
        assertEquals(119.61, vehicle.getPoints().get(4).longitude, 1e-9);
        // The map view must still be in the resumed state after the switch.
        assertEquals("resumed", ((MapView) map.findViewById(R.id.bmapView)).getState());
    }
}
