/*
 * Covers sharing a ware. The detail page's share button fetches a converted link when the ware
 * lacks one, then shows a CouponDialog whose moments button opens ShareBaobeiActivity with the
 * ware as JSON. The poster tests open ShareBaobeiActivity directly with a channel and a ware that
 * already holds a link and token, then press its button. They check the picture file, the
 * media-scan broadcast, and either the share sheet or the save to the gallery.
 */
package com.briroza.detail;

import static com.briroza.detail.DetailTest.app;
import static com.briroza.detail.DetailTest.WARE;
import static com.briroza.detail.DetailTest.click;
import static com.briroza.detail.DetailTest.open;
import static com.briroza.detail.DetailTest.openData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dialog.CouponDialog;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 7: sharing a product, from the detail page to the poster screen. */
public class DetailShareTest extends AppTest {

    /**
     * Taps share, waits until the latest dialog is a CouponDialog that is showing, and returns it.
     */
    private static Dialog shareDialog(DetailActivity a) {
        click(a.mShare);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3_000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Splices crslink and crtoken into the ware JSON before its closing brace, then presses the
     * button that makes the poster.
     */
    private static ShareBaobeiActivity poster(int channel) {
        Intent intent = new Intent(app(), ShareBaobeiActivity.class).putExtra("channel", channel)
                .putExtra("bean", WARE.replace("}", ",\"crslink\":\"https://s.click.taobao.com/610002\",\"crtoken\":\"￥t0k￥\"}"));
        ShareBaobeiActivity s = Robolectric.buildActivity(ShareBaobeiActivity.class, intent).setup().get();
        click(s.button);
        return s;
    }

    @Test
    public void taobaoShareFetchesTheLinkThenOpensThePosterScreen() {
        DetailActivity a = openData(WARE);
        Dialog dialog = shareDialog(a);
        assertTrue(requested("tb/convert?sid=610002"));
        dialog.findViewById(R.id.dlg_moments).performClick();
        Intent share = nextStarted();
        assertEquals(ShareBaobeiActivity.class.getName(), share.getComponent().getClassName());
        // The moments button sends channel 1; the poster tests use 0 for the share sheet and 2 for
        // saving.
        assertEquals(1, share.getIntExtra("channel", -1));
        WareBean bean = JSON.parseObject(share.getStringExtra("bean"), WareBean.class);
        assertEquals("https://s.click.taobao.com/610002", bean.getCrslink());
        // Choosing a channel dismisses the dialog.
        assertFalse(dialog.isShowing());
        // with link and token on the ware, the dialog comes at once
        StandInServer.clearRequests();
        shareDialog(a);
        assertFalse(requested("tb/convert"));
    }

    @Test
    public void pinduoduoShareFetchesTheLinkForItsDialog() {
        DetailActivity a = open("610004", 2);
        shareDialog(a);
        // Pinduoduo goods fetch their share link through the same tb/convert request.
        assertTrue(requested("tb/convert?sid=610004"));
    }

    @Test
    public void failedShareLinkToastsAndShowsNoDialog() {
        DetailActivity a = openData(WARE.replace("610002", "999002"));
        click(a.mShare);
        assertTrue(runUntil(() -> "获取图文信息失败".equals(ShadowToast.getTextOfLatestToast()), 3_000));
        // When the link fetch fails, no CouponDialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CouponDialog);
    }

    @Test
    public void posterGoesToAFriendThroughTheShareSheet() {
        ShareBaobeiActivity s = poster(0);
        assertEquals("券后¥59.9", s.price.getText().toString());
        // The link text puts the token first and the link after a line break.
        assertEquals("复制这条信息￥t0k￥，打开手机淘宝领券\nhttps://s.click.taobao.com/610002", s.linkText.getText().toString());
        // Waits until a broadcast has been sent, after which the chooser is expected to have
        // started as well.
        assertTrue(runUntil(() -> !shadowOf(app()).getBroadcastIntents().isEmpty(), 5_000));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the PNG poster.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(s.shareFile.length() > 0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void posterSavedToTheGalleryIsScannedAndTheScreenCloses() {
        ShareBaobeiActivity s = poster(2);
        assertTrue(runUntil(s::isFinishing, 5_000));
        assertTrue(s.shareFile.length() > 0);
        // scannerConnection returns to null once the scan is done.
        assertTrue(runUntil(() -> ShareBaobeiActivity.scannerConnection == null, 3_000));
        assertTrue(runUntil(() -> !shadowOf(app()).getBroadcastIntents().isEmpty(), 3_000));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown while the poster is made is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void posterThatCannotBeSavedToastsAndTheLoadingCloses() throws Exception {
        // a file stands where the poster's folder would be made, so the poster cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "image").createNewFile());
        ShareBaobeiActivity s = poster(2);
        // The loading dialog still closes on failure, and the screen stays open.
        assertTrue(runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5_000));
        assertEquals("分享图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
    }
}
