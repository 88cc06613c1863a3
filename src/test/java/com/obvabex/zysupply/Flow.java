package com.obvabex.zysupply;

import android.os.Looper;
import android.widget.EditText;

import com.obvabex.account.login.Login;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the server's answers arrive on the main looper, so tests idle it until they are in. */
public final class Flow {
    private Flow() {
    }

    /**
     * Fails after 10 seconds of wall-clock time. The condition is checked after each idle, so
     * answers already posted are handled first.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                // Gives the server's threads time to post their answers before the looper is idled
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the app as a guest: MainActivity, then the Login screen it starts. */
    public static Login openLogin() {
        // Set to guest before MainActivity starts, because a guest start is what makes it open
        // Login.
        Util.isLogin = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(Login.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Logs in through the Login screen as a seeded account. */
    public static void login(String phone, String password) {
        Login login = openLogin();
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText(password);
        login.findViewById(R.id.login_textview_login).performClick();
        // Login is done only when the server's answer has set the flag.
        waitFor(() -> Util.isLogin);
    }
}
