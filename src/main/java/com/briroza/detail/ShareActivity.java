/*
 * Builds the invite link from the channel and, when someone is logged in, their pid, then shows
 * it. There are three ways out: the link as plain text, the poster as a PNG sent to a chooser, or
 * the poster saved, scanned and confirmed by a dialog. writePoster serves both the save and the
 * image share. It renders the poster view into a bitmap and writes it under the app's external
 * pictures directory. When writing fails it shows a toast and returns null, and both callers check
 * for that before going on.
 */
package com.briroza.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Invites friends to the app: the poster (app, invite link) goes to the system share sheet or is
 * saved and scanned into the gallery; the link alone can be shared as text.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Base of the invite link; initViews appends the query parameters to it.
     */
    private static final String INVITE_URL = "https://h5.shop.example/webview/invite/";

    /**
     * Static, so the class holds the connection from the last save and each save replaces it.
     */
    static MediaScannerConnection scanner;

    @BindView(R.id.share_poster)
    View posterView;
    @BindView(R.id.share_link_text)
    TextView linkText;

    /**
     * Set in initViews and read by both the text share and the image share.
     */
    private String link;

    @OnClick({R.id.share_back, R.id.share_wechat, R.id.share_moments, R.id.share_qq, R.id.share_link, R.id.share_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_back:
                finish();
                break;
            case R.id.share_link:
                Intent text = new Intent(Intent.ACTION_SEND);
                text.setType("text/plain");
                text.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_invite) + " " + link);
                startActivity(Intent.createChooser(text, getString(R.string.share_link)));
                break;
            case R.id.share_save:
                savePoster();
                break;
            // The wechat, moments and qq buttons all land here. The chooser title comes from the
            // tapped view's text, so these views must be TextViews for the cast to hold.
            default:
                File file = writePoster();
                if (file != null) {
                    Intent image = new Intent(Intent.ACTION_SEND);
                    image.setType("image/png");
                    image.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    // The link goes along as text next to the image.
                    image.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(image, ((TextView) view).getText()));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        super.initViews();
        UserBean user = new UserManager().getUser();
        // channel is always added, but pid only with a stored user, so a logged-out share sends a
        // link without pid.
        Uri.Builder builder = Uri.parse(INVITE_URL).buildUpon().appendQueryParameter("channel", CommonUtils.getChannel());
        if (user != null) {
            builder.appendQueryParameter("pid", user.getPid());
        }
        link = builder.build().toString();
        linkText.setText(link);
    }

    private void savePoster() {
        File file = writePoster();
        if (file == null) {
            return;
        }
        // The scan is started before the dialog, and the dialog does not wait for it.
        scanner = new MediaScannerConnection(getApplicationContext(), new MediaScanListener(file.getAbsolutePath(), "image/png"));
        scanner.connect();
        new AlertDialog.Builder(this)
                .setMessage(R.string.share_saved)
                .setPositiveButton(R.string.share_ok, new ShareExitDialogListener(this))
                .setCancelable(false)
                .show();
    }

    /** Draws the poster view into a PNG file; null when it cannot be written. */
    private File writePoster() {
        // createBitmap rejects a width or height of 0, which an unmeasured view reports, so each
        // side is raised to at least 1. A 0x0 view gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, posterView.getWidth()), Math.max(1, posterView.getHeight()), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(bitmap));
        // The timestamp in the name keeps successive posters in separate files whenever the
        // timestamps differ.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "invite_" + CommonUtils.getTimestamp() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            CommonUtils.showToast("海报保存失败");
            return null;
        }
    }
}
