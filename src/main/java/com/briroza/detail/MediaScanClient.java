/*
 * Scans one file through the static ShareBaobeiActivity.scannerConnection. That field must be set
 * before the connection reports that it is connected.
 */
package com.briroza.detail;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final String path;
    final String mimeType;

    MediaScanClient(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public void onMediaScannerConnected() {
        ShareBaobeiActivity.scannerConnection.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only the result for this client's own path disconnects the connection and clears the
        // shared static field; a result for any other path leaves it open.
        if (path.equals(this.path)) {
            ShareBaobeiActivity.scannerConnection.disconnect();
            ShareBaobeiActivity.scannerConnection = null;
        }
    }
}
