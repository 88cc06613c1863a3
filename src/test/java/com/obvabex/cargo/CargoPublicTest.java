/*
 * Robolectric tests that use the cargo publish forms as a user would. They open a form from the
 * main screen's cargo tab or from the publish list, fill its fields, spinners and date dialogs,
 * and confirm. The shared steps come from Steps through the static import, and Flow.login chooses
 * the account before a main screen is built. Tapping a date field brings up two dialogs tagged
 * "datepicker" and "timepicker", and the field's text changes once both have been confirmed. Tests
 * that change the sender end by picking the seeded default again, because the other tests expect
 * it.
 */
package com.obvabex.cargo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.obvabex.cargo.cargopr.CargoPrivate;
import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.person.Rows;
import com.obvabex.person.publish.MyPublish;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.obvabex.cargo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an open-bid demand from the cargo tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CargoPublicTest {
    /**
     * An account without verification gets the refusal toast on every tap of the cargo tab, and no
     * form screen is ever started.
     */
    @Test
    public void cargoTabRefusesUnverifiedUserEachTime() {
        Flow.login("13800000004", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) { // the tab is created, then shown again
            // The toast record is cleared each round, so the wait below can pass only on a toast
            // raised by this round's tap.
            ShadowToast.reset();
            main.findViewById(R.id.mainactivity_linear_cargo).performClick();
            Flow.waitFor(() -> "账号未认证,你没有权限发布".equals(ShadowToast.getTextOfLatestToast()));
            main.findViewById(R.id.mainactivity_linear_index).performClick();
        }
        // This takes the most recently started intent. A null result or an intent with no
        // component passes, but an intent naming any screen class fails.
        Intent last = shadowOf(main).getNextStartedActivity();
        assertTrue(last == null || last.getComponent() == null); // at most the permission request, no form
    }

    /**
     * Fills the open-bid form, publishes it, and then finds the new demand in the publish list
     * with its status and deadline.
     */
    @Test
    public void publishOpenDemandThenMyPublishListsIt() {
        CargoPublic form = openForm().get();
        assertEquals("立即发布", text(form, R.id.cargopu_textview_confirm));
        // The contact fields are filled after the form opens, so the test waits for the seeded
        // contacts before typing.
        waitText(form, R.id.cargopu_p2, "王建国");
        waitText(form, R.id.cargopu_p7, "赵强");

        type(form, R.id.a7, "冷轧卷");
        type(form, R.id.a8, "30");
        type(form, R.id.a9, "20");
        type(form, R.id.a14, "2");
        ((Spinner) form.findViewById(R.id.s7)).setSelection(2); // 厢式货车
        ((Spinner) form.findViewById(R.id.s8)).setSelection(13); // 9.6
        ((Spinner) form.findViewById(R.id.s9)).setSelection(1); // 钢材
        // Months are zero-based as in DatePicker.updateDate. Month 5 is June and is shown as 6,
        // and minutes and seconds are not zero-padded: 8:30 becomes "8:30:0".
        pick(form, R.id.a11, 2030, 5, 20, 8, 30);
        pick(form, R.id.a12, 2030, 5, 1, 9, 0);
        // The a13 value comes back in the publish list as the deadline text, 2030, month 5 → 6,
        // 10th, 18:05 → "2030-6-10 18:5:0".
        pick(form, R.id.a13, 2030, 5, 10, 18, 5);
        assertEquals("2030-6-20 8:30:0", text(form, R.id.a11));

        form.findViewById(R.id.cargopu_textview_confirm).performClick();
        // The test waits for the form to finish before it reads the toast and the started list
        // screen, because both exist only after publishing has gone through.
        Flow.waitFor(form::isFinishing);
        assertEquals("发布需求成功", ShadowToast.getTextOfLatestToast());
        MyPublish mine = next(form, MyPublish.class).get();
        // Rows are matched on a substring of the goods text, so the new demand is found wherever
        // it sits among the existing ones.
        View row = row((RecyclerView) mine.findViewById(R.id.swipe_target), R.id.item_mypublish_textview_type, "冷轧卷");
        assertEquals("待报价", text(row, R.id.item_mypublish_textview_status));
        assertEquals("截止日期：2030-6-10 18:5:0", text(row, R.id.item_mypublish_textview_title));
    }

    /**
     * Each seeded demand is opened for editing from the publish list. The value typed into a8 must
     * survive two trips through the contact list.
     */
    @Test
    public void editFormsKeepTypedFieldsWhenASenderIsPicked() {
        MainActivity main = mainAsU1();
        main.findViewById(R.id.indexfragment_relative_mypush).performClick();
        MyPublish mine = next(main, MyPublish.class).get();
        String[] goods = {"螺纹钢", "家电整机"};
        Class<?>[] forms = {CargoPublic.class, CargoPrivate.class};
        // goods and forms are parallel arrays: 螺纹钢 opens CargoPublic and 家电整机 opens CargoPrivate.
        for (int i = 0; i < goods.length; i++) {
            row((RecyclerView) mine.findViewById(R.id.swipe_target), R.id.item_mypublish_textview_type, goods[i])
                    .findViewById(R.id.item_mypublish_textview_edit).performClick();
            // asSubclass turns the Class<?> element into the Activity class that next needs, and
            // it throws if the element is not an Activity.
            ActivityController<? extends Activity> form = next(mine, forms[i].asSubclass(Activity.class));
            // The test waits until the demand has loaded into the form and only then types over
            // a8.
            waitText(form.get(), R.id.a7, goods[i]);
            type(form.get(), R.id.a8, "77");
            // pickSender checks for "77", so this typed value and that assertion must change
            // together.
            pickSender(form, "李明");
            pickSender(form, "王建国"); // back to the seeded default the other tests expect
        }
    }

    /**
     * The contract form is built straight from an intent carrying the extras shown, for an account
     * with no agreement. Confirming must raise the refusal toast.
     */
    @Test
    public void contractFormWithoutAgreementsShowsTheRefusal() {
        Flow.login("13800000003", "123456"); // U3 has no agreement
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoPrivate.class)
                .putExtra("model", true).putExtra("tender_Id", "");
        CargoPrivate form = Robolectric.buildActivity(CargoPrivate.class, intent).setup().get();
        Spinner agreement = form.findViewById(R.id.s10);
        // The spinner's adapter is set only after the agreements load, so confirming before then
        // would not exercise the loaded form.
        Flow.waitFor(() -> agreement.getAdapter() != null);
        form.findViewById(R.id.cargopr_textview_confirm).performClick();
        Flow.waitFor(() -> "账号未认证,你没有权限发布".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a sender in the contact list; the form shows it and keeps what was typed. */
    private static void pickSender(ActivityController<? extends Activity> form, String name) {
        // Tapping the sender row starts the contact list, and next builds it from that started
        // intent.
        form.get().findViewById(R.id.linear_send).performClick();
        PersonList senders = next(form.get(), PersonList.class).get();
        row((RecyclerView) senders.findViewById(R.id.swipe_target), R.id.cargopu_p2, name).performClick();
        // Tapping a contact closes the list. The form is resumed only after that, matching the
        // order Android uses.
        Flow.waitFor(senders::isFinishing);
        back(form);
        Rows.settle();
        // Both checks run after the resume. The sender must show the picked name, and the typed a8
        // value must still be there.
        assertEquals(name, text(form.get(), R.id.cargopu_p2));
        assertEquals("77", text(form.get(), R.id.a8));
    }

    /**
     * Dialog values chosen before the form is recreated must survive. Month 2 is zero-based and is
     * shown as 3, giving "2029-3-3 7:45:0".
     */
    @Test
    public void dateAndTimeDialogsOutliveRecreatedForm() {
        ActivityController<CargoPublic> screen = openForm();
        screen.get().findViewById(R.id.a11).performClick();
        // The date dialog fragment is added after the tap rather than during it, so the test polls
        // for it.
        Flow.waitFor(() -> screen.get().getFragmentManager().findFragmentByTag("datepicker") != null);
        find(dialog(screen.get(), "datepicker").getWindow().getDecorView(), DatePicker.class).updateDate(2029, 2, 3);
        // The time dialog is read while the date dialog is still unconfirmed, so both are open
        // when the form is recreated.
        TimePicker time = find(dialog(screen.get(), "timepicker").getWindow().getDecorView(), TimePicker.class);
        time.setHour(7);
        time.setMinute(45);
        // After recreate the dialogs are looked up again through the new form, because the earlier
        // references belong to the destroyed instance.
        CargoPublic form = screen.recreate().get(); // rotated with both dialogs open, then confirmed
        dialog(form, "datepicker").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog(form, "timepicker").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.waitFor(() -> form.getFragmentManager().findFragmentByTag("timepicker") == null);
        assertEquals("2029-3-3 7:45:0", text(form, R.id.a11));
    }

    /**
     * Casts the dialog of the fragment with this tag. It throws if no fragment carries the tag.
     */
    private static AlertDialog dialog(CargoPublic form, String tag) {
        return (AlertDialog) ((DialogFragment) form.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Taps a date field, then sets the date dialog and the time dialog under it as a user does. */
    private static void pick(CargoPublic form, int field, int year, int month, int day, int hour, int minute) {
        form.findViewById(field).performClick();
        Flow.waitFor(() -> form.getFragmentManager().findFragmentByTag("datepicker") != null);
        AlertDialog date = (AlertDialog) ((DialogFragment) form.getFragmentManager().findFragmentByTag("datepicker")).getDialog();
        find(date.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unlike the date fragment, the time fragment is read without waiting; it is expected to
        // be present once the date dialog has been confirmed.
        AlertDialog time = (AlertDialog) ((DialogFragment) form.getFragmentManager().findFragmentByTag("timepicker")).getDialog();
        TimePicker picker = find(time.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Returning only after the time fragment is gone stops the next pick call from finding
        // this field's dialogs.
        Flow.waitFor(() -> form.getFragmentManager().findFragmentByTag("timepicker") == null);
    }
}
