/*
 * Exercises VersionHelper from the person tab's version line against the test server. The first
 * test deletes any leftover package and accepts the update offer. It then checks that a progress
 * dialog was shown and closed, that the install intent points at the downloaded file, and that the
 * file's bytes equal the server's copy. The second test walks the give-up, already-latest and
 * forced-update cases by changing the server's version fields. The third calls download directly
 * with a URL the server lacks and expects a failure toast, a closed dialog and no file left
 * behind.
 */
package com.obvabex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.obvabex.ghqdata.Version;
import com.obvabex.hnengine.HN_Util;
import com.obvabex.hnnet.HN_Gson;
import com.obvabex.person.PersonTab;
import com.obvabex.person.about.About;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.TestMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import supplyserver.SupplyServer;

import static com.obvabex.zysupply.Flow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person tab's version line runs VersionHelper against the server's latest version (seed: 1.1.0, code 2; the app: 1). */
@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {
    @Test
    public void versionLineOffersUpdateAndDownloadsPackage() throws Exception {
        MainActivity main = PersonTab.open("13800000008");
        File apk = new File(HN_Util.storagePath, "zysupply-1.1.0.apk");
        // Deleted first, so the later byte comparison proves this run wrote the file.
        apk.delete();
        main.findViewById(R.id.version).performClick();
        AlertDialog offer = PersonTab.dialog("更新提示");
        assertEquals("版本号为：1.1.0\n1.修复已知问题\n2.优化运单详情", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null); // downloaded, then handed on to be installed
        // A ProgressDialog that was shown but is no longer showing means the helper closed it once
        // the download ended.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
        Intent install = shadowOf(main).getNextStartedActivity();
        // The install intent's data URI must end with the package's file name.
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertArrayEquals(PersonTab.fetch(System.getProperty("zysupply.host") + "/download/" + apk.getName()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void versionLineNoneForceAndGiveUp() {
        MainActivity main = PersonTab.open("13800000008");
        View line = main.findViewById(R.id.version);
        line.performClick();
        PersonTab.dialog("更新提示").getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 放弃
        waitFor(() -> "您放弃了更新此版本".equals(ShadowToast.getTextOfLatestToast()));
        SupplyServer server = TestMyApplication.server;
        try {
            server.setVersion("versionCode", 1); // not newer than the app
            line.performClick();
            waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            server.setVersion("versionCode", 2);
            server.setVersion("minVersionCode", 2); // the app is below the minimum
            line.performClick();
            AlertDialog force = PersonTab.dialog("强制更新");
            // In the forced case the negative button still exists but is GONE.
            assertEquals(View.GONE, force.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        } finally {
            server.setVersion("versionCode", 2);
            server.setVersion("minVersionCode", 0);
        }
    }

    @Test
    public void missingPackageReportsFailure() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        String url = System.getProperty("zysupply.host") + "/download/zysupply-0.9.0.apk"; // the server has no such file
        // The parsed Version has only updateUrl set.
        new VersionHelper(about).download(HN_Gson.GsonToBean("{\"updateUrl\":\"" + url + "\"}", Version.class));
        waitFor(() -> "应用下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No partial file may remain after the failed download.
        assertFalse(new File(HN_Util.storagePath, "zysupply-0.9.0.apk").exists());
    }
}
