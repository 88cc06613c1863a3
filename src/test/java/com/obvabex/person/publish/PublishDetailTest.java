/*
 * Walks a published demand through its bids. The detail is opened from my publishes, confirming
 * with no bid chosen is refused, and one bid is chosen and then cancelled. Another bid is then
 * chosen and the order generated, after which the order appears in the person tab's orders
 * awaiting transport. The first detail's controller is kept so it can be destroyed before the
 * detail is opened a second time.
 */
package com.obvabex.person.publish;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obvabex.person.order.OrderManager;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.obvabex.cargo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A published demand and its bids: choose one, cancel it, choose another and make the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PublishDetailTest {
    private static final int COMPANY = R.id.item_publishdetail_textview_company, SELECT = R.id.item_publishdetail_textview_selsect;

    @Test
    public void chooseCancelThenCreateOrderFromBid() {
        MainActivity main = mainAsU1();
        main.findViewById(R.id.indexfragment_relative_mypush).performClick();
        MyPublish mine = next(main, MyPublish.class).get();

        ActivityController<PublishDetail> first = open(mine);
        PublishDetail detail = first.get();
        assertEquals("发货人:李明", text(detail, R.id.publishdetail_textview_sendperson));
        RecyclerView bids = detail.findViewById(R.id.publishdetail_recycleview_recycleview);
        View bid = row(bids, COMPANY, "唐山顺达物流有限公司");
        // Until a bid is chosen, the summary block is INVISIBLE, and confirming only gives the
        // toast that there is no intended order.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.linear_hide).getVisibility());
        detail.findViewById(R.id.publishdetail_textview_confirm).performClick();
        assertEquals("没有意向订单", ShadowToast.getTextOfLatestToast());

        // a pull down the page: this screen's HN_ScrollView has refreshing switched off, so the page stays put
        View page = detail.findViewById(R.id.swipeToLoadLayout);
        // All three events share one down time from the uptime clock. At x 200 they go from y 100
        // through 500 to 900, a downward pull of 800 px.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 900}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        }
        Flow.waitFor(() -> detail.findViewById(R.id.swipe_target).getTop() == 0);

        bid.findViewById(SELECT).performClick();
        // Choosing a bid makes the summary block visible, filled with that bid's company and
        // total.
        Flow.waitFor(() -> detail.findViewById(R.id.linear_hide).getVisibility() == View.VISIBLE);
        assertEquals("唐山顺达物流有限公司", text(detail, R.id.publishdetail_textview_yi));
        assertEquals("合计费用:5100元", text(detail, R.id.publishdetail_textview_yihe));
        String countdown = text(detail, R.id.publishdetail_textview_downcount);
        // The countdown must read zero days, one hour, 59 minutes and some seconds, that is, just
        // under two hours left. The seconds depend on timing, so they are matched with \d+.
        assertTrue(countdown, countdown.matches("0天1小时59分\\d+秒后系统自动生成订单"));
        detail.findViewById(R.id.publishdetail_textview_cancel).performClick();
        Flow.waitFor(detail::isFinishing);
        assertEquals("取消生成订单成功", ShadowToast.getTextOfLatestToast());
        // Once cancelling has finished the first detail, its controller is destroyed before the
        // same screen is opened again.
        first.destroy();

        // A fresh detail reloads the bids from the server, which is why the cancelled bid no
        // longer counts among them.
        PublishDetail again = open(mine).get();
        bids = again.findViewById(R.id.publishdetail_recycleview_recycleview);
        row(bids, COMPANY, "天津港联运输公司").findViewById(SELECT).performClick();
        waitText(again, R.id.publishdetail_textview_yi, "天津港联运输公司");
        assertEquals(2, bids.getAdapter().getItemCount()); // the cancelled bid is gone
        again.findViewById(R.id.publishdetail_textview_confirm).performClick();
        Flow.waitFor(again::isFinishing);
        assertEquals("生成订单成功", ShadowToast.getTextOfLatestToast());

        // Back on the main screen, the generated order is found in the person tab's orders by its
        // product type. It must be awaiting transport, with 60 units.
        main.findViewById(R.id.mainactivity_linear_person).performClick();
        Flow.waitFor(() -> main.findViewById(R.id.personfragment_relative_order) != null);
        main.findViewById(R.id.personfragment_relative_order).performClick();
        View order = row(next(main, OrderManager.class).get().findViewById(R.id.swipe_target), R.id.item_ordermanager_textview_type, "热轧卷板");
        assertEquals("待运输", text(order, R.id.item_ordermanager_textview_status));
        assertEquals("60 方", text(order, R.id.item_ordermanager_textview_size));
    }

    /** Taps the steel-coil demand in my publishes and waits for its detail. */
    private static ActivityController<PublishDetail> open(MyPublish mine) {
        // Taps the hot-rolled coil row, then waits until the detail shows the category and the
        // type joined by two dashes before returning its controller.
        row(mine.findViewById(R.id.swipe_target), R.id.item_mypublish_textview_type, "热轧卷板").performClick();
        ActivityController<PublishDetail> detail = next(mine, PublishDetail.class);
        waitText(detail.get(), R.id.publishdetail_textview_type, "钢材--热轧卷板");
        return detail;
    }
}
