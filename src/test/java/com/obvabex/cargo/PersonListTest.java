/*
 * Uses the sender contact list opened from the publish form. It checks a seeded contact's address,
 * then adds a contact, edits its phone number and deletes it, and finally makes another contact
 * the default before restoring the seeded one. The list's controller and its RecyclerView are kept
 * across the edit screens, and back(senders) resumes that same list instead of building a new one.
 * Each edit screen's result is checked through the toast it shows as it finishes.
 */
package com.obvabex.cargo;

import android.support.v7.widget.RecyclerView;

import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.obvabex.cargo.Steps.*;
import static org.junit.Assert.assertEquals;

/** A category's contacts, the default one, and adding, editing and deleting a contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PersonListTest {
    @Test
    public void contactsAddEditDeleteAndDefault() {
        ActivityController<CargoPublic> form = openForm();
        waitText(form.get(), R.id.cargopu_p2, "王建国");
        ActivityController<PersonList> senders = senders(form);
        RecyclerView list = senders.get().findViewById(R.id.swipe_target);
        // The contact rows reuse the form's view ids: the name is in cargopu_p2 and the address in
        // cargopu_p3.
        assertEquals("河北省唐山市路北区建设北路18号钢材库", text(row(list, R.id.cargopu_p2, "王建国"), R.id.cargopu_p3));

        senders.get().findViewById(R.id.add).performClick();
        EditPerson add = next(senders.get(), EditPerson.class).get();
        type(add, R.id.a1, "周敏");
        type(add, R.id.a2, "13500000041");
        // save taps the button and waits for the edit screen to finish, so the toast it reads is
        // the one raised on closing.
        save(add, R.id.keep, "保存成功");
        back(senders);

        row(list, R.id.cargopu_p2, "周敏").findViewById(R.id.edit).performClick();
        EditPerson edit = next(senders.get(), EditPerson.class).get();
        assertEquals("13500000041", text(edit, R.id.a2));
        type(edit, R.id.a2, "13500000042");
        save(edit, R.id.keep, "编辑成功");
        back(senders);
        // The row is looked up again on every poll, since reloading the list after the resume can
        // rebind its rows.
        Flow.waitFor(() -> text(row(list, R.id.cargopu_p2, "周敏"), R.id.a1).equals("13500000042"));

        row(list, R.id.cargopu_p2, "周敏").findViewById(R.id.edit).performClick();
        save(next(senders.get(), EditPerson.class).get(), R.id.delete, "删除成功");
        back(senders);
        // Two rows remain after the delete, because this account's seeded data holds two contacts.
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 2);

        makeDefault(form, senders, "李明");
        // Choosing a contact closes the list, so the second call opens a new list through
        // senders(form).
        makeDefault(form, senders(form), "王建国"); // back to the seeded default the other tests expect
    }

    private static ActivityController<PersonList> senders(ActivityController<CargoPublic> form) {
        form.get().findViewById(R.id.linear_send).performClick();
        return next(form.get(), PersonList.class);
    }

    /**
     * Taps an edit-screen button, waits for that screen to close, and checks the toast it raised.
     */
    private static void save(EditPerson person, int button, String toast) {
        person.findViewById(button).performClick();
        Flow.waitFor(person::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Tapping a contact makes it the default: the list closes and the form shows it. */
    private static void makeDefault(ActivityController<CargoPublic> form, ActivityController<PersonList> senders, String name) {
        row((RecyclerView) senders.get().findViewById(R.id.swipe_target), R.id.cargopu_p2, name).performClick();
        Flow.waitFor(senders.get()::isFinishing);
        assertEquals("设置默认联系人成功", ShadowToast.getTextOfLatestToast());
        // back(form) returns the resumed form, and waitText polls it until the new default shows.
        waitText(back(form), R.id.cargopu_p2, name);
    }
}
