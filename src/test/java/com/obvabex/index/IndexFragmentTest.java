/*
 * Logs in as U1 and goes through the home tab: the header counts, the advert banner, and the order
 * list including a failed and then retried page load. It also checks the screen and status extra
 * each shortcut tile starts, the monitor tile's switch to another tab, and opening the first
 * order's detail. Started intents are popped one at a time, newest first, so each tile's check
 * reads its own intent.
 */
package com.obvabex.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.hnsupport.SwipeToLoadLayout;
import com.obvabex.monitor.MonitorFragment;
import com.obvabex.person.Rows;
import com.obvabex.person.order.OrderDetail;
import com.obvabex.person.publish.MyPublish;
import com.obvabex.person.transport.TransportOrder;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obvabex.cargo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of a logged-in shipper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexFragmentTest {
    @Test
    public void countsOrdersLoadMoreBannerShortcuts() {
        MainActivity main = mainAsU1();
        RecyclerView list = main.findViewById(R.id.swipe_target);
        // The first page holds exactly 10 orders, and later pages only add to that count.
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Other tests publish demands, so the publish count is matched only by pattern; the
        // transport count is exact.
        assertTrue(text(main, R.id.indexfragment_textview_publish).matches("我的发布  \\d+条"));
        assertEquals("正在运输  2车", text(main, R.id.indexfragment_textview_transport));
        ViewPager banner = main.findViewById(R.id.view_viewpaper_base);
        assertEquals(2, banner.getAdapter().getCount());
        Flow.waitFor(() -> banner.getChildCount() > 0);
        for (int i = 0; i < banner.getChildCount(); i++) { // each page's image view is given one of the server's adverts
            SimpleDraweeView page = banner.getChildAt(i).findViewById(R.id.item_viewpaper_draweeview_base);
            // A page's image is identified by searching the controller's string form for a URI
            // under Util.url_baseimage plus "banner/".
            assertTrue(String.valueOf(page.getController()).contains("uri=" + Util.url_baseimage + "banner/"));
        }

        SwipeToLoadLayout swipe = main.findViewById(R.id.swipeToLoadLayout);
        Rows.failing(u -> Util.url_index = u, Util.url_index, () -> swipe.setLoadingMore(true)); // the next page fails once
        swipe.setLoadingMore(true); // a second pull asks for the same page again
        // A count above 10 shows that the retried page was appended after the first one.
        Flow.waitFor(() -> list.getAdapter().getItemCount() > 10);

        int[] tiles = {R.id.indexfragment_relative_order, R.id.indexfragment_relative_confirm,
                R.id.indexfragment_relative_mytransport, R.id.indexfragment_relative_mypush, R.id.indexfragment_relative_cargo};
        Class<?>[] screens = {TransportOrder.class, TransportOrder.class, TransportOrder.class, MyPublish.class, CargoPublic.class};
        // Three tiles start TransportOrder and are told apart only by this extra: none, "2" and
        // "1".
        String[] status = {null, "2", "1", null, null};
        for (int i = 0; i < tiles.length; i++) { // the cargo tile goes through the cargo tab, last
            main.findViewById(tiles[i]).performClick();
            // Peeking leaves the intent in place, and popping it on the next line keeps it from
            // being read again for the next tile.
            Flow.waitFor(() -> shadowOf(main).peekNextStartedActivity().getComponent() != null);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(status[i], started.getStringExtra("status"));
        }
        // The cargo tile ends on the cargo tab, so the home tab is selected again before the
        // monitor tile is tapped.
        main.findViewById(R.id.mainactivity_linear_index).performClick();
        main.findViewById(R.id.indexfragment_relative_monitor).performClick();
        // The monitor tile switches tabs in the main screen instead of starting a screen, so the
        // test looks for a visible MonitorFragment.
        Flow.waitFor(() -> main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MonitorFragment && f.isVisible()));
        main.findViewById(R.id.mainactivity_linear_index).performClick();

        View first = row(list, 0);
        // The view named item_indexfragment_textview_date holds the order number that the detail
        // screen shows after "订单号:".
        String orderNum = text(first, R.id.item_indexfragment_textview_date);
        first.performClick();
        OrderDetail detail = next(main, OrderDetail.class).get();
        waitText(detail, R.id.orderdetail_textview_code, "订单号:" + orderNum);
    }
}

