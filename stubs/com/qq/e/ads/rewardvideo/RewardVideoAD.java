// Stand-in for the Tencent (GDT) reward video ad: loading answers "no ad" through onError on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    /**
     * appId and posId are ignored; loadAD always fails, never calling onADLoad as the SDK can.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "no ad")));
    }

    /** No ad is ever loaded, so none has been shown and showAD has nothing to show. */
    public boolean hasShown() {
        return false;
    }

    public void showAD() {
    }
}
