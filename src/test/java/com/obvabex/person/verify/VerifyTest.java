/*
 * Drives the identity verification flow end to end. Each test opens Verify from the approve label
 * of a logged-in MainActivity, fills or reads the form, and submits with the t4 button. It then
 * opens VerifyMonitor to check that the server sent back the same fields, region and photos. The
 * first test uses an account with nothing stored and uploads three photos. The second uses an
 * account with stored data: it checks that an incomplete form is refused, and that resubmitting
 * without new photos keeps the stored photo path.
 */
package com.obvabex.person.verify;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.person.PersonTab;
import com.obvabex.person.Rows;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.obvabex.zysupply.Flow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Verify (form, region picker, three photos, user/apply/shipping) and VerifyMonitor. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    /**
     * Form fields in submission order; values[i] goes into FIELDS[i], and VerifyMonitor is checked
     * with the same ids.
     */
    private static final int[] FIELDS = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e6};
    /**
     * PHOTOS, PATHS and PREVIEWS are parallel: clicking PHOTOS[i] fills the path text PATHS[i] and
     * the preview PREVIEWS[i].
     */
    private static final int[] PHOTOS = {R.id.verify_textview_selectFile1, R.id.verify_textview_selectFile2,
            R.id.verify_textview_selectFile3};
    private static final int[] PATHS = {R.id.t1, R.id.t2, R.id.t3};
    private static final int[] PREVIEWS = {R.id.image1, R.id.image2, R.id.image3};

    /**
     * Verify is built from the intent that the approve click started, so it gets whatever extras
     * MainActivity put into that intent.
     */
    private static Verify openVerify(String phone) {
        MainActivity main = PersonTab.open(phone);
        main.findViewById(R.id.personfragment_textview_approve).performClick();
        return Robolectric.buildActivity(Verify.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Picks an item by its label in the newest dialog, so it only works after the click that
     * opened that dialog.
     */
    private static void choose(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
    }

    @Test
    public void submitsFormRegionAndPhotosThenMonitorShowsThem() throws Exception {
        Verify verify = openVerify("13800000004");
        Rows.settle(); // the stored data (none yet) is in
        // Same order as FIELDS; the fourth value matches the account's phone.
        String[] values = {"迁安五金商行", "五金", "赵六", "13800000004", "130283199001011111", "91130283MA0K1L2M3N"};
        for (int i = 0; i < 6; i++) {
            ((TextView) verify.findViewById(FIELDS[i])).setText(values[i]);
        }
        verify.findViewById(R.id.verify_textview_selectFile4).performClick();
        // Each choice opens the next level's dialog, so the three calls must come in this order:
        // province, city, county.
        choose("河北省");
        choose("唐山市");
        choose("迁安市");
        // t5 shows the three chosen labels joined with no separator.
        assertEquals("河北省唐山市迁安市", text(verify, R.id.t5));
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            verify.findViewById(PHOTOS[i]).performClick();
            // The returned file is kept so its bytes can later be compared with what the server
            // serves back.
            photos[i] = PersonTab.pick(verify);
            // Effectively final copy of i, since the lambdas below capture the loop index.
            int k = i;
            // The path text shows the server path, starting with "upload/", only once the upload
            // is done; waiting here keeps one upload from overlapping the next click.
            waitFor(() -> text(verify, PATHS[k]).startsWith("upload/"));
            waitFor(() -> ((ImageView) verify.findViewById(PREVIEWS[k])).getDrawable() != null); // Glide shows the picked file
        }
        verify.findViewById(R.id.t4).performClick();
        // Verify finishes only after the submit succeeds, so the monitor below reads data that is
        // already saved.
        waitFor(verify::isFinishing);

        MainActivity main = PersonTab.open("13800000004"); // logged in again: the stored status APPLYING
        assertEquals("认证中", text(main, R.id.personfragment_textview_approve));
        // the app opens VerifyMonitor from the label once approved; here it shows what U4 submitted
        VerifyMonitor monitor = Robolectric.buildActivity(VerifyMonitor.class,
                new Intent(verify, VerifyMonitor.class)).setup().get();
        // The monitor loads its data asynchronously, so the test waits for the first field; the
        // fields after it are then read without waiting.
        waitFor(() -> text(monitor, R.id.e1).equals(values[0]));
        assertEquals("河北省唐山市迁安市", text(monitor, R.id.t5));
        for (int i = 1; i < 6; i++) {
            assertEquals(values[i], text(monitor, FIELDS[i]));
        }
        int[] images = {R.id.simpleDraweeView1, R.id.simpleDraweeView2, R.id.simpleDraweeView3};
        for (int i = 0; i < 3; i++) {
            String uri = PersonTab.uri((SimpleDraweeView) monitor.findViewById(images[i]));
            // Expected URL is the image base URL plus the server path Verify showed, so each photo
            // must point at the file uploaded from that slot.
            assertEquals(Util.url_baseimage + text(verify, PATHS[i]), uri);
            // Byte equality shows the server stored and serves the picked file unchanged.
            assertArrayEquals(Files.readAllBytes(photos[i].toPath()), PersonTab.fetch(uri));
        }
    }

    @Test
    public void formShowsStoredDataRefusesIncompleteAndResubmitKeepsPhotos() {
        Verify verify = openVerify("13800000003");
        // This account already has stored data, which arrives asynchronously; the first field
        // filling in marks that it has loaded.
        waitFor(() -> text(verify, R.id.e1).equals("滦州建材有限公司"));
        assertEquals("河北省唐山市滦州市", text(verify, R.id.t5));
        assertEquals("licence/1.png", text(verify, R.id.t1)); // the stored path, sent back as it is
        // Saved so the field can be restored after the refused attempt.
        String licence = text(verify, R.id.e6);
        ((TextView) verify.findViewById(R.id.e6)).setText("");
        verify.findViewById(R.id.t4).performClick();
        waitFor(() -> "请填写完整的认证信息".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit only toasts; the activity stays open for correction.
        assertFalse(verify.isFinishing());
        ((TextView) verify.findViewById(R.id.e6)).setText(licence);
        verify.findViewById(R.id.t4).performClick(); // no photo chosen again
        waitFor(verify::isFinishing);
        VerifyMonitor monitor = Robolectric.buildActivity(VerifyMonitor.class, new Intent(verify, VerifyMonitor.class)).setup().get();
        SimpleDraweeView photo = monitor.findViewById(R.id.simpleDraweeView1);
        waitFor(() -> PersonTab.uri(photo) != null);
        // The monitor still shows the stored path, so resubmitting without picking a photo left
        // the licence photo as it was.
        assertEquals(Util.url_baseimage + "licence/1.png", PersonTab.uri(photo));
    }
}
