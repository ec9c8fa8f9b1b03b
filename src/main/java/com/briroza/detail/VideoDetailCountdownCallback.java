/*
 * Ends a wait in VideoDetailActivity. onStart dismisses loading and calls onDelayEnd only when
 * mode is 0; ticks and completion are ignored.
 */
package com.briroza.detail;

import com.briroza.ny.core.net.AbstractLoadCallback;

class VideoDetailCountdownCallback extends AbstractLoadCallback<Long> {
    final VideoDetailActivity activity;
    final int mode;

    VideoDetailCountdownCallback(VideoDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        activity.dismissLoading();
        // Any mode other than 0 only dismisses loading.
        if (mode == 0) {
            activity.onDelayEnd();
        }
    }

    @Override
    public void onSuccess(Long aLong) {
    }

    @Override
    public void onComplete() {
    }
}
