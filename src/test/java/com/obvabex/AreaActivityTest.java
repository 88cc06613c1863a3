/*
 * Drives the new-receiver flow with Robolectric. It opens the cargo form, goes to the receiver
 * list, adds a person, fills name, phone and street, then taps the area row. AreaActivity must be
 * started for request code 1003. The test taps a province, a city and a county in its list and
 * expects the activity to finish with result 100. That result is handed back to the person screen
 * by hand. The joined area must then show on the person screen, and on the saved receiver's row
 * with the street appended.
 */
package com.obvabex;

import android.support.v7.widget.RecyclerView;

import com.obvabex.cargo.EditPerson;
import com.obvabex.cargo.PersonList;
import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.obvabex.cargo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** EditPerson's area row walks province, city and county in AreaActivity and shows the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AreaActivityTest {
    @Test
    public void areaPickedForNewReceiver() {
        CargoPublic form = openForm().get();
        form.findViewById(R.id.linear_receiver).performClick();
        ActivityController<PersonList> receivers = next(form, PersonList.class);
        receivers.get().findViewById(R.id.add).performClick();
        EditPerson person = next(receivers.get(), EditPerson.class).get();
        type(person, R.id.a1, "孙丽");
        type(person, R.id.a2, "13500000051");
        type(person, R.id.a24, "机场路7号");

        person.findViewById(R.id.a23).performClick();
        ShadowActivity.IntentForResult started = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(1003, started.requestCode);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, started.intent).setup().get();
        RecyclerView areas = area.findViewById(R.id.area_recyclerview);
        // Tapped in order, province then city then county, since each name is looked up in the
        // rows shown after the previous tap.
        for (String name : new String[]{"河北省", "唐山市", "路北区"}) {
            row(areas, R.id.item, name).performClick();
        }
        // Polled, because the activity's finish follows the last tap rather than the loop itself.
        Flow.waitFor(area::isFinishing);
        assertEquals(100, shadowOf(area).getResultCode());
        // Delivers AreaActivity's result intent to the person screen as if it were returning from
        // that activity.
        shadowOf(person).receiveResult(started.intent, 100, shadowOf(area).getResultIntent());
        assertEquals("河北省唐山市路北区", text(person, R.id.a23));

        person.findViewById(R.id.keep).performClick();
        Flow.waitFor(person::isFinishing);
        RecyclerView list = back(receivers).findViewById(R.id.swipe_target);
        // The receiver's row is found by its name column; its address column must be the area
        // followed by the street.
        assertEquals("河北省唐山市路北区机场路7号", text(row(list, R.id.cargopu_p2, "孙丽"), R.id.cargopu_p3));
    }
}
