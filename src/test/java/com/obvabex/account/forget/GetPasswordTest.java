/*
 * Runs the password reset end to end. It requests an SMS code for a seeded phone and reads the
 * real code from the test server. It first submits a code that is sure to differ and expects a
 * refusal with the screen still open, then submits the right one. ResetPassword is built from the
 * intent GetPassword started, and both password inputs get the new value. A final login with that
 * password must yield the user's id.
 */
package com.obvabex.account.forget;

import android.widget.EditText;

import com.obvabex.account.login.Login;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.TestMyApplication;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: Login -> GetPassword (send and check the SMS code) -> ResetPassword -> the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class GetPasswordTest {
    private static final String PHONE = "13800000006";

    @Test
    public void smsCodeResetsThePasswordAndWrongCodeIsRefused() {
        Login login = Flow.openLogin();
        login.findViewById(R.id.login_textview_forget).performClick();
        GetPassword get = Robolectric.buildActivity(GetPassword.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) get.findViewById(R.id.getpassword_edittext_phone)).setText(PHONE);
        get.findViewById(R.id.getpassword_textview_getcode).performClick();
        Flow.waitFor(() -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the test server, so the test does not depend on what was sent.
        String code = TestMyApplication.server.smsCode(PHONE);

        EditText codeView = get.findViewById(R.id.getpassword_edittext_getcode);
        // Picks a code that can never equal the real one: if the real code is 000000 it sends
        // 111111, otherwise 000000.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        get.findViewById(R.id.next).performClick();
        Flow.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave GetPassword open.
        assertFalse(get.isFinishing());

        codeView.setText(code);
        get.findViewById(R.id.next).performClick();
        Flow.waitFor(get::isFinishing);
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, shadowOf(get).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.resetpassword_edittext_phone)).setText("654321");
        ((EditText) reset.findViewById(R.id.resetpassword_edittext_password2)).setText("654321");
        // Both inputs above got the same value, so the confirmation matches.
        reset.findViewById(R.id.confirm).performClick();
        Flow.waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the reset took effect on the server.
        Flow.login(PHONE, "654321");
        assertEquals("U6", Util.userId);
    }
}
