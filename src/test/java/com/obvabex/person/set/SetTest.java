/*
 * Checks the settings screen reached from the person tab. A password change is refused for a wrong
 * old password and accepted for the right one, which is proved by logging in with the new
 * password. Logout must clear the login flag, finish the screen and start Login. Each test logs in
 * before openSet builds MainActivity, so the tab shows that account.
 */
package com.obvabex.person.set;

import android.content.Intent;
import android.widget.EditText;

import com.obvabex.account.alter.AlterPassword;
import com.obvabex.account.login.Login;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From Set, opened from the person tab: change the password (the old one must match); log out. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {
    /**
     * Builds a fresh MainActivity and shows the person tab. It waits for the settings entry to
     * exist before tapping it, then builds Set from the started intent.
     */
    private static Set openSet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainactivity_linear_person).performClick();
        Flow.waitFor(() -> main.findViewById(R.id.personfragment_set) != null);
        main.findViewById(R.id.personfragment_set).performClick();
        return Robolectric.buildActivity(Set.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        Flow.login("13800000007", "123456");
        Set set = openSet();
        set.findViewById(R.id.alterpassword).performClick();
        AlterPassword alter = Robolectric.buildActivity(AlterPassword.class, shadowOf(set).getNextStartedActivity()).setup().get();
        // Both new-password fields are filled once; only the old-password field changes between
        // the two attempts.
        EditText old = alter.findViewById(R.id.alterpassword_edittext_password0);
        ((EditText) alter.findViewById(R.id.alterpassword_edittext_password1)).setText("abcdef");
        ((EditText) alter.findViewById(R.id.alterpassword_edittext_password2)).setText("abcdef");
        old.setText("000000");
        alter.findViewById(R.id.alterpassword_textview_confirm).performClick();
        // With the wrong old password, the app answers with the wrong-password toast and the
        // screen must stay open.
        Flow.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alter.isFinishing());

        old.setText("123456");
        alter.findViewById(R.id.alterpassword_textview_confirm).performClick();
        // With the right old password, saving finishes the screen, and only then is the success
        // toast checked.
        Flow.waitFor(alter::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password must set Util.userId to U7, the same account as before.
        Flow.login("13800000007", "abcdef");
        assertEquals("U7", Util.userId);
    }

    @Test
    public void logoutOpensLogin() {
        Flow.login("13800000001", "123456");
        Set set = openSet();
        set.findViewById(R.id.set_exit).performClick();
        // The exit tap takes effect at once: the flag is cleared and Set is finishing without any
        // wait.
        assertFalse(Util.isLogin);
        assertTrue(set.isFinishing());
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // The started Login intent is then built and set up, which checks that Login starts from
        // it.
        Robolectric.buildActivity(Login.class, next).setup();
    }
}
