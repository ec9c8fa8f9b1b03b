/*
 * Shows one product poster from the bean extra. On the button, it renders the poster and hands the
 * work to ShareImageSaveObserver. shareType comes from the channel extra: 0 labels the button for
 * a friend, 1 for moments, and any other value for saving. The poster is drawn on the main thread
 * in onClick, then a single 0 is emitted on the io scheduler to that observer. The package-private
 * savePoster, shareToFriend, shareToMoments and dismissLoading are the steps this class offers it.
 */
package com.briroza.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dialog.LoadingDialog;
import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.util.PriceFormatter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A product poster (extra bean) sent by the channel chosen on the detail page (extra channel):
 * 0 to a friend, 1 to moments, 2 saved to the gallery. ShareImageSaveObserver does the steps.
 */
public class ShareBaobeiActivity extends BaseActivity {

    /**
     * Static, so the class holds the last scan connection and each savePoster replaces it.
     */
    static MediaScannerConnection scannerConnection;

    @BindView(R.id.share_bb_poster)
    View posterView;
    @BindView(R.id.share_bb_img)
    ImageView image;
    @BindView(R.id.share_bb_title)
    TextView title;
    @BindView(R.id.share_bb_price)
    TextView price;
    @BindView(R.id.share_bb_link)
    TextView linkText;
    @BindView(R.id.share_bb_btn)
    TextView button;

    File shareFile;
    /**
     * Rendered again at each tap before the background step starts, so it holds the latest
     * drawing.
     */
    Bitmap poster;
    int shareType;

    private WareBean ware;
    private LoadingDialog loadingDialog;

    @OnClick(R.id.share_bb_btn)
    public void onClick(View view) {
        // Drawing happens here because views may only be touched on the main thread. Both sides
        // are raised to at least 1 because createBitmap rejects 0.
        poster = Bitmap.createBitmap(Math.max(1, posterView.getWidth()), Math.max(1, posterView.getHeight()), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(poster));
        // A new dialog is made at each tap, and dismissLoading only closes the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Emits a single 0 on an io thread, where the observer does the file work.
        Observable.<Integer>create(emitter -> emitter.onNext(0))
                .subscribeOn(Schedulers.io())
                .subscribe(new ShareImageSaveObserver(this));
    }

    /** A touch outside the poster closes the screen. */
    @OnTouch(R.id.share_bb_bg)
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event keeps the touch stream coming to this view, so the
        // ACTION_UP that closes the screen arrives. DOWN and MOVE do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0, the friend share, when the extra is missing.
        shareType = getIntent().getIntExtra("channel", 0);
        ware = JSON.parseObject(getIntent().getStringExtra("bean"), WareBean.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any value other than 0 or 1 picks the save label.
        button.setText(shareType == 0 ? R.string.dlg_share_friend : shareType == 1 ? R.string.dlg_share_moments : R.string.dlg_share_save);
        // When the bean extra is missing or cannot be parsed, the picture and texts are left as
        // the layout has them.
        if (ware == null) {
            return;
        }
        ImageLoader.load(this, ware.getSicon(), true, false, true, true, image);
        title.setText(ware.getSname());
        // Shows the price after the coupon: sprice 30 with coupon 5 gives the formatted 25 after
        // the prefix.
        price.setText("券后¥" + PriceFormatter.format(PriceFormatter.subtract(ware.getSprice(), ware.getCoupon())));
        // The converted short link is preferred; without it the ware's own sllink is shown.
        String link = TextUtils.isEmpty(ware.getCrslink()) ? ware.getSllink() : ware.getCrslink();
        // With a token the text has two lines, the formatted token line and then the link. share
        // sends this same text later.
        linkText.setText(TextUtils.isEmpty(ware.getCrtoken()) ? link : getString(R.string.share_bb_token, ware.getCrtoken()) + "\n" + link);
    }

    /** Writes the poster as PNG and asks the media scanner to add it to the gallery. */
    void savePoster(Bitmap bitmap, File file) throws IOException {
        // The stream is closed before the scan starts. A write failure throws IOException to the
        // caller, and then no scan runs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scannerConnection = new MediaScannerConnection(getApplicationContext(), new MediaScanClient(file.getAbsolutePath(), "image/png"));
        scannerConnection.connect();
    }

    void shareToFriend(File file) {
        share(file, getString(R.string.dlg_share_friend));
    }

    void shareToMoments(File file) {
        share(file, getString(R.string.dlg_share_moments));
    }

    private void share(File file, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Sends what linkText shows, including the token line when there is one.
        intent.putExtra(Intent.EXTRA_TEXT, linkText.getText().toString());
        startActivity(Intent.createChooser(intent, chooserTitle));
    }

    void dismissLoading() {
        // Does nothing when no dialog was made or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
