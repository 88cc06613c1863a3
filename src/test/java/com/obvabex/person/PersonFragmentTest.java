/*
 * Drives the person tab under Robolectric against the test server. It logs in through
 * PersonTab.open, then checks the account text, the avatar address and the verification label, and
 * follows each tappable entry to the activity it starts. The avatar upload goes through
 * PersonTab.pick, and the uploaded image is fetched back and compared byte for byte with the
 * picked file. Each later screen is built from the intent the previous one recorded as started, so
 * each click must come before its getNextStartedActivity call.
 */
package com.obvabex.person;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.FinanceActivity;
import com.obvabex.person.about.About;
import com.obvabex.person.verify.Verify;
import com.obvabex.person.verify.VerifyMonitor;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.obvabex.zysupply.Flow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person tab (account, verification label, avatar) and About / Finance. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
    @Test
    public void showsAccountAndUploadsAvatar() throws Exception {
        MainActivity main = PersonTab.open("13800000008");
        // The account text holds the company name and the phone on two lines, joined by a newline.
        assertEquals("开平商贸有限公司\n13800000008",
                ((TextView) main.findViewById(R.id.personfragment_textview_account)).getText().toString());
        SimpleDraweeView head = main.findViewById(R.id.personfragment_draweeview_head);
        // Before the upload, the head view's address ends at the image-server root, with no file
        // name after it.
        waitFor(() -> String.valueOf(PersonTab.uri(head)).endsWith("/image-server/"));
        assertEquals("未认证", ((TextView) main.findViewById(R.id.personfragment_textview_approve)).getText().toString());

        // The tap opens the picker. PersonTab.pick builds that picker from the started intent and
        // answers it with a fresh 4 by 4 PNG, and the upload-succeeded toast is the app's reply.
        head.performClick();
        File png = PersonTab.pick(main);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // shown again, the tab asks user/role, which now gives the uploaded avatar
        main.findViewById(R.id.mainactivity_linear_index).performClick();
        main.findViewById(R.id.mainactivity_linear_person).performClick();
        // After the tab is shown again, the address lies under /image-server/upload/, and
        // downloading it must return exactly the bytes of the picked file.
        waitFor(() -> String.valueOf(PersonTab.uri(head)).contains("/image-server/upload/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), PersonTab.fetch(PersonTab.uri(head)));
    }

    @Test
    public void labelFollowsVerificationStatusAndOpensItsScreen() {
        // Each case pairs a seeded phone with the label it should show and the screen a tap on it
        // starts: verified opens VerifyMonitor, while in review and rejected both open Verify.
        Object[][] cases = {{"13800000001", "已认证", VerifyMonitor.class}, {"13800000003", "认证中", Verify.class},
                {"13800000005", "未通过", Verify.class}};
        for (Object[] c : cases) {
            MainActivity main = PersonTab.open((String) c[0]);
            TextView label = main.findViewById(R.id.personfragment_textview_approve);
            // The label is filled only after the tab's request returns, so the loop waits for the
            // expected text instead of reading it at once.
            waitFor(() -> label.getText().toString().equals(c[1]));
            label.performClick();
            assertEquals(((Class<?>) c[2]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutAndFinanceOpenFromPersonTabAndGoBack() {
        MainActivity main = PersonTab.open("13800000008");
        main.findViewById(R.id.personfragment_about).performClick();
        // About is built from the intent MainActivity recorded, so it receives whatever extras the
        // app put there.
        About about = Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.container)).getText().toString().contains("名称：示例网络公司"));
        about.findViewById(R.id.back).performClick();
        // The back view must call finish, which is what makes isFinishing true.
        assertTrue(about.isFinishing());

        main.findViewById(R.id.financeLayout).performClick();
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        finance.findViewById(R.id.back).performClick();
        assertTrue(finance.isFinishing());
    }
}
