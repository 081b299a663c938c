/*
 * Robolectric tests of sharing through Tombird.DrarorexShare and ShareUtils. Before each test,
 * start() writes a 40x30 PNG to share. Each test opens the platform panel, which is the latest
 * showing AlertDialog, picks or closes it, and checks the result that reaches the game as an
 * OnThirdPartyShareResp native call, along with toasts and log lines. A platform app counts as
 * installed only after install registers an activity for it in the shadow package manager.
 */
package com.sollazo.share;

import static com.sollazo.bbt.Game.awaitNative;
import static com.sollazo.bbt.Game.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;

import com.sollazo.bbt.Game;
import com.sollazo.bbt.Tombird;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Tombird game;
    private String image;

    @Before
    public void start() throws Exception {
        game = Game.start();
        File file = temp.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = file.getPath();
    }

    /**
     * Gives the latest dialog only while it is showing, so a dismissed or never-opened panel reads
     * as null. The cast assumes that the latest dialog is an AlertDialog.
     */
    private static AlertDialog panel() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Counts the panel's list items; a panel must be showing, or panel() returns null and this
     * throws.
     */
    private static int platforms() {
        ListView list = panel().getListView();
        return list.getAdapter().getCount();
    }

    private void install(String packageName) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        android.content.ComponentName share = new android.content.ComponentName(packageName, packageName + ".ShareActivity");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void shareOpensAPanelOfFourPlatformsAndRestrictOneOfTwo() {
        Tombird.DrarorexShare("波姆波姆团", "", image, "http://127.0.0.1/");
        // With no restriction, four platforms are offered; "restrict" cuts the list to two.
        assertEquals(4, platforms());
        panel().dismiss();
        Tombird.DrarorexShare("波姆波姆团", "restrict", image, "http://127.0.0.1/");
        assertEquals(2, platforms());
    }

    @Test
    public void aPlatformWithNoAppFailsAndAClosedPanelCancels() throws Exception {
        Tombird.DrarorexShare("波姆波姆团", "", image, "http://127.0.0.1/");
        // Item 0 has no app installed, so the share fails with result 1 and a toast naming WEIXIN.
        shadowOf(panel()).clickOnItem(0);
        awaitNative("OnThirdPartyShareResp(1, 分享失败)");
        assertEquals("WEIXIN 分享失败", ShadowToast.getTextOfLatestToast());
        Tombird.DrarorexShare("波姆波姆团", "", image, "http://127.0.0.1/");
        // Cancelling, unlike the dismiss in the test above, must report result 2.
        panel().cancel();
        awaitNative("OnThirdPartyShareResp(2, 分享取消)");
    }

    @Test
    public void thePlatformAppsAnswerComesBackThroughOnActivityResult() throws Exception {
        install("com.tencent.mobileqq");
        Tombird.DrarorexShare("波姆波姆团", "restrict", image, "http://127.0.0.1/");
        // Item 1 of the restricted panel is the platform whose app was just installed.
        shadowOf(panel()).clickOnItem(1);
        Intent sent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("波姆波姆团", sent.getStringExtra(Intent.EXTRA_TEXT));
        // A RESULT_OK returned to the activity must become result 0 for the game.
        shadowOf(game).receiveResult(sent, Activity.RESULT_OK, null);
        awaitNative("OnThirdPartyShareResp(0, 分享成功)");
    }

    @Test
    public void aMissingImageOpensNoPanel() {
        // A missing image file and an empty image path each log their own message, and neither
        // opens a panel.
        ShareUtils.getInstance().share(game, new File(temp.getRoot(), "none.png"), "波姆波姆团");
        Tombird.DrarorexShare("波姆波姆团", "restrict", "", "");
        idle();
        assertNull(panel());
        assertTrue(Game.logged("ShareUtils", "file does not exist"));
        assertTrue(Game.logged("ShareUtils", "shareAction imageUrl is null"));
    }

    @Test
    public void platformsAreConfiguredOnlyWithAllFourManifestKeys() throws Exception {
        // At start-up the manifest lacks the keys, so configuration stops at the first missing
        // one.
        assertTrue(Game.logged("ShareUtils", "weixinAppid is empty"));
        PackageInfo info = game.getPackageManager().getPackageInfo(game.getPackageName(), PackageManager.GET_META_DATA);
        ApplicationInfo app = info.applicationInfo;
        app.metaData = new Bundle();
        app.metaData.putString("WEIXIN_APPID", "wx1");
        app.metaData.putString("WEIXIN_APPKEY", "k1");
        app.metaData.putInt("QQ_APPID", 1001);
        // Only three of the four keys are present, so configuration must stop at the missing QQ
        // key.
        shadowOf(game.getPackageManager()).installPackage(info);
        ShareUtils.getInstance().initUMeng(game, code -> { });
        assertTrue(Game.logged("ShareUtils", "qqAppkey is empty"));
        app.metaData.putString("QQ_APPKEY", "k2");
        shadowOf(game.getPackageManager()).installPackage(info);
        ShareUtils.getInstance().initUMeng(game, code -> { });
        // QQ_APPID was stored as an int but must come back as the string "1001" in the QQ config.
        assertEquals("1001", PlatformConfig.configs.get("QQ")[0]);
    }
}
