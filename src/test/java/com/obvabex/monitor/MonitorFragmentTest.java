/*
 * Logs in as U2 and opens the monitor tab. The map must show one polygon whose first point is at
 * latitude 40.19, and tapping carCheckLayout must replace it with one at 40.18. With a device
 * location set on LocationClient, the locate button centres the map on it and sets the map's
 * location data. The test ends by following the fragment's location client and trace through the
 * activity's stop, restart and destroy.
 */
package com.obvabex.monitor;

import android.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The monitor tab draws U2's tracks, switches driver/car, centres on the device and starts the trace. */
@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {
    /**
     * The device location is static on LocationClient, so it is cleared after each test to keep it
     * out of later ones.
     */
    @After
    public void noDeviceLocation() {
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void monitorTabDrawsTracksSwitchesTagAndLocates() {
        Flow.login("13800000002", "123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.mainactivity_linear_monitor).performClick();
        Flow.waitFor(() -> main.findViewById(R.id.bmapView) != null);
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        // The track overlay is drawn only after the tracks load, so the test polls for it.
        Flow.waitFor(() -> map.getOverlays().size() == 1);
        assertEquals(40.19, ((PolygonOptions) map.getOverlays().get(0)).getPoints().get(0).latitude, 1e-9);

        main.findViewById(R.id.carCheckLayout).performClick();
        Flow.waitFor(() -> ((PolygonOptions) map.getOverlays().get(0)).getPoints().get(0).latitude == 40.18);
        // Switching replaces the overlay instead of adding a second one.
        assertEquals(1, map.getOverlays().size());

        BDLocation here = new BDLocation();
        here.setLatitude(39.63);
        here.setLongitude(118.18);
        LocationClient.setDeviceLocation(here);
        // There is no map status before a locate request, so a status that appears later comes
        // from the button tap.
        assertNull(map.getMapStatus());
        main.findViewById(R.id.bmapBtn).performClick();
        Flow.waitFor(() -> map.getMapStatus() != null);
        assertEquals(39.63, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(118.18, map.getMyLocationData().longitude, 1e-9);

        MonitorFragment monitor = null;
        // The fragment is found by type among the main screen's fragments; if there were several
        // matches, the last one would be kept.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MonitorFragment) {
                monitor = (MonitorFragment) f;
            }
        }
        // Showing the tab has already started the trace.
        assertNotNull(monitor.mLBSTraceClient.getTracing());

        screen.pause().stop(); // the app goes to the background: location stops, and starts again on return
        assertFalse(monitor.mLocationClient.isStarted());
        screen.restart().resume();
        assertTrue(monitor.mLocationClient.isStarted());
        // Destroying the screen stops location and also clears the trace.
        screen.pause().stop().destroy();
        assertFalse(monitor.mLocationClient.isStarted());
        assertNull(monitor.mLBSTraceClient.getTracing());
    }
}
