/*
 * Runs the share-image steps for ShareBaobeiActivity as recursive calls inside onNext. Step 0
 * chooses a target file, step 1 writes the poster to it, and step 2 acts on shareType. onComplete
 * then dismisses loading and asks the media scanner to index the file. The steps share
 * activity.shareFile, and an exception in any step goes to onError, which shows a toast and
 * dismisses loading.
 */
package com.briroza.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.briroza.ny.core.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

//保存分享图片并按分享方式处理
class ShareImageSaveObserver implements Observer<Integer> {
    final ShareBaobeiActivity activity;

    ShareImageSaveObserver(ShareBaobeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer step) {
        try {
            // Only an emission of 0 runs every step; an emission of 1 or 2 starts partway and
            // relies on shareFile already being set.
            if (step == 0) {
                // A shareFile that is already set is reused, so later runs write to the same file.
                if (activity.shareFile == null) {
                    File cameradir;
                    String camerapath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File camera = new File(camerapath);
                    // The DCIM/Camera folder on external storage is preferred; when it is missing,
                    // an image folder at the storage root is used and created if needed.
                    if (camera.exists() && camera.isDirectory()) {
                        cameradir = camera;
                    } else {
                        String sdcardImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
                        cameradir = new File(sdcardImagePath);
                        if (!cameradir.exists() || !cameradir.isDirectory()) {
                            cameradir.mkdirs();
                        }
                    }
                    // The file name is the current timestamp followed by .png.
                    activity.shareFile = new File(cameradir, CommonUtils.getTimestamp() + ".png");
                }
                onNext(1);
            } else if (step == 1) {
                activity.savePoster(activity.poster, activity.shareFile);
                onNext(2);
            } else if (step == 2) {
                // Types 0 and 1 hand the file to the two share methods, and 2 only saves, shows a
                // toast and finishes the activity; any other value shares nothing but still
                // reaches onComplete.
                switch (activity.shareType) {
                    case 0:
                        activity.shareToFriend(activity.shareFile);
                        break;
                    case 1:
                        activity.shareToMoments(activity.shareFile);
                        break;
                    case 2:
                        // The toast is shown on the main thread, so this one goes on to onComplete.
                        activity.runOnUiThread(() -> CommonUtils.showToast("图片已保存到相册"));
                        activity.finish();
                        break;
                }
                // onComplete runs after every branch of the switch, including after finish for
                // type 2, so loading is dismissed and the scan is requested each time.
                onComplete();
            }
        } catch (Exception e) {
            // Step failures, including those from savePoster and the share methods, are routed to
            // onError within this observer.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The toast is shown on the main thread; loading is dismissed as after a completed run.
        try {
            activity.runOnUiThread(() -> CommonUtils.showToast("分享图片失败"));
            activity.dismissLoading();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // Loading is dismissed before the broadcast, so a failure to build or send it does not
        // leave the loading view shown.
        activity.dismissLoading();
        try {
            //通知系统媒体库扫描图片
            Uri uri = Uri.fromFile(activity.shareFile);
            // Any exception while building or sending the scan broadcast is ignored, so onComplete
            // never throws.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
        }
    }

}
