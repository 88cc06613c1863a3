/*
 * Exercises MainActivity itself: the update dialog offered at start, the back-key exit rule, and
 * HN_ActivityManager closing screens. The update test answers yes to the dialog and checks two
 * things: the install intent names the downloaded file, and the file's bytes match the server's
 * download. The back test uses the looper clock to step past the double-press window.
 */
package com.obvabex.zysupply;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obvabex.hnengine.HN_Util;
import com.obvabex.hnview.HN_ActivityManager;
import com.obvabex.person.PersonTab;
import com.obvabex.person.about.About;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.obvabex.zysupply.Flow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's own update check when it starts; exit by pressing back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startOffersUpdateAndDownloadsOnYes() throws Exception {
        // As a guest MainActivity starts Login, and that intent must be consumed before the update
        // intent can be read.
        Util.isLogin = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // Login, for the guest
        File apk = new File(HN_Util.storagePath, "zysupply-1.1.0.apk");
        // Deleted first so the byte comparison below proves this download wrote the file.
        apk.delete();
        PersonTab.dialog("温馨提示").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 检测到新版本，是否更新? 是
        // The download runs asynchronously; its finish shows up as a started activity whose data
        // is the APK file.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(apk.getName(), shadowOf(main).getNextStartedActivity().getData().getLastPathSegment());
        // zysupply.host is the loopback address that TestMyApplication sets for the test server.
        assertArrayEquals(PersonTab.fetch(System.getProperty("zysupply.host") + "/download/" + apk.getName()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void backTwiceExitsFirstOnlyToasts() {
        // Logged in, so no Login screen is started and the key events go to MainActivity.
        Util.isLogin = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only warns and does not finish the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // too late: the next press only toasts again
        int toasts = ShadowToast.shownToastCount();
        main.dispatchKeyEvent(back);
        // Exactly one new toast: the press after the 2-second idle counts as a first press again.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // This press follows the previous one with no idle time, so it falls inside the window and
        // exits.
        assertTrue(main.isFinishing());
    }

    @Test
    public void closingAllButLastKeepsScreenStillOpen() {
        ActivityController<About> open = Robolectric.buildActivity(About.class).setup();
        // This About is opened and destroyed while the first one stays open.
        Robolectric.buildActivity(About.class).setup().pause().stop().destroy(); // opened, then left with back
        HN_ActivityManager.getInstance().closeAllActivityExceptLast();
        // Only the remaining screen is left, so closing all but the last must not finish it.
        assertFalse(open.get().isFinishing());
    }
}
