/*
 * Checks ShareActivity's poster, link, save and back actions. The share buttons start a chooser,
 * and clickForShared unwraps the inner intent from EXTRA_INTENT so each test can check its type
 * and payload. Saving goes through the MediaScannerConnection held in the static
 * ShareActivity.scanner. MediaScanListener clears that field only when the scan of its own path
 * completes, which is what the save test waits for.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.briroza.AppTest;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Issue 13: sharing the app from its invite screen (poster or link). */
public class ShareTest extends AppTest {

    private static ShareActivity open() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /**
     * The chooser is started from posted work, hence the 200 ms wait. Its action is asserted
     * before the wrapped intent is returned.
     */
    private static Intent clickForShared(ShareActivity share, int id) {
        share.findViewById(id).performClick();
        runUntil(() -> false, 200);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void posterGoesToTheShareSheet() {
        ShareActivity share = open();
        Intent sent = clickForShared(share, R.id.share_wechat);
        // The poster is sent as a PNG stream whose file must be non-empty. With no user stored,
        // the text is the invite link with only the channel parameter.
        assertEquals("image/png", sent.getType());
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertEquals("https://h5.shop.example/webview/invite/?channel=official", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linkGoesAsTextWithTheUsersPid() {
        // With a stored user, that user's pid is appended after the channel parameter.
        UserBean user = new UserBean();
        user.setPid("100042");
        new UserManager().saveUser(user, null);
        Intent sent = clickForShared(open(), R.id.share_link);
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/webview/invite/?channel=official&pid=100042"));
    }

    @Test
    public void savedPosterIsScannedAndTheDialogClosesTheScreen() {
        ShareActivity share = open();
        // The scanner field becomes null once the scan of the saved file completes. A dialog
        // follows, and its positive button finishes the screen.
        share.findViewById(R.id.share_save).performClick();
        assertTrue(runUntil(() -> ShareActivity.scanner == null, 3_000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> false, 200);
        assertTrue(share.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        ShareActivity share = open();
        share.findViewById(R.id.share_back).performClick();
        runUntil(() -> false, 200);
        assertTrue(share.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void onlyTheScanOfItsOwnFileLetsTheScannerGo() {
        // The listener is bound to "/a.png". A completed scan of "/b.png" leaves the static
        // connection in place, while the matching path sets it to null.
        MediaScanListener listener = new MediaScanListener("/a.png", "image/png");
        ShareActivity.scanner = new MediaScannerConnection(RuntimeEnvironment.getApplication(), listener);
        listener.onScanCompleted("/b.png", null);
        assertNotNull(ShareActivity.scanner);
        listener.onScanCompleted("/a.png", null);
        assertNull(ShareActivity.scanner);
    }
}
