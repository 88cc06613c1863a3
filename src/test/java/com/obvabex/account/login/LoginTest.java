/*
 * Checks login from the Login screen that MainActivity starts when no user is logged in. submit
 * fills the phone and password fields and taps the login button. The first test forces the
 * logged-out state, logs in with a seeded account, and checks the session fields in Util. It then
 * brings MainActivity back and expects the home tab's publish count and the person tab's account
 * and approval lines to show that user's data. The second test checks that an empty or short phone
 * is refused locally with a toast and no new dialog. It also checks that a wrong password keeps
 * the user on Login with the server's message.
 */
package com.obvabex.account.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the Login screen MainActivity opens; the user's data then shows in MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static void submit(Login login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText(password);
        login.findViewById(R.id.login_textview_login).performClick();
    }

    @Test
    public void seededAccountLogsInAndTabsShowItsData() {
        // Reset first so MainActivity starts Login whatever an earlier test left in Util.
        Util.isLogin = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Login login = Robolectric.buildActivity(Login.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Pausing and stopping MainActivity mirrors it going behind Login, so the later
        // restart().resume() replays the return to it.
        controller.pause().stop();

        submit(login, "13800000001", "123456");
        Flow.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Util.isLogin);
        assertEquals("U1", Util.userId);
        assertEquals("CONFIRMED", Util.approveStatus);
        assertTrue(Util.isApprove);
        assertEquals("CONTRACTOR", Util.userSubType);
        assertEquals("SHIPPING", Util.userTypeReal);

        controller.restart().resume(); // back in MainActivity: the home tab loads the user's counts
        TextView publish = main.findViewById(R.id.indexfragment_textview_publish);
        Flow.waitFor(() -> publish.getText().length() > 0);
        // The count must be a whole number from 1 up with no leading zero.
        assertTrue(publish.getText().toString().matches("我的发布  [1-9]\\d*条"));

        main.findViewById(R.id.mainactivity_linear_person).performClick();
        // The person tab's views exist only once its content is created, so the lookup is polled.
        Flow.waitFor(() -> main.findViewById(R.id.personfragment_textview_account) != null);
        assertEquals("华北钢材贸易有限公司\n13800000001",
                ((TextView) main.findViewById(R.id.personfragment_textview_account)).getText().toString());
        assertEquals("已认证", ((TextView) main.findViewById(R.id.personfragment_textview_approve)).getText().toString());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequestAndWrongPasswordShowsServerMessage() {
        Login login = Flow.openLogin();
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // MainActivity's update offer
        Dialog before = ShadowDialog.getLatestDialog();
        submit(login, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits: not empty, but fails the format check.
        submit(login, "1380000000", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog()); // every request shows HN_Request's progress dialog

        submit(login, "13800000001", "654321");
        Flow.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the logged-out state and the Login screen unchanged.
        assertFalse(Util.isLogin);
        assertFalse(login.isFinishing());
    }
}
