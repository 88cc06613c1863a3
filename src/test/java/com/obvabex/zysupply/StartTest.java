/*
 * Checks the launch path: the splash activity hands over to MainActivity after its delay and
 * finishes itself. MainActivity then shows IndexFragment as its home tab and, because isLogin is
 * false, starts Login.
 */
package com.obvabex.zysupply;

import android.app.Application;
import android.content.Intent;

import com.obvabex.account.login.Login;
import com.obvabex.index.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts, the splash leads to MainActivity, whose home tab shows and Login opens for a guest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLeadsToMainActivityThenLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application declared for tests, TestMyApplication, which extends
        // MyApplication.
        assertTrue(app instanceof MyApplication);
        Util.isLogin = false;

        MyLaunch launch = Robolectric.buildActivity(MyLaunch.class).setup().get();
        // Idling 3.5 s of looper time lets the splash's delayed start of MainActivity run.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // MainActivity is built from the splash's own intent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.mainactivity_relative_context) instanceof IndexFragment);
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
