/*
 * Drives one media scan through the static ShareActivity.scanner. Once connected, it scans the
 * stored path and MIME type. When a scan for that same path completes, it disconnects and clears
 * the shared scanner; completions for other paths are ignored.
 */
package com.briroza.detail;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    final String path;
    final String mimeType;

    MediaScanListener(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public void onMediaScannerConnected() {
        ShareActivity.scanner.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (path.equals(this.path)) {
            ShareActivity.scanner.disconnect();
            ShareActivity.scanner = null;
        }
    }
}
