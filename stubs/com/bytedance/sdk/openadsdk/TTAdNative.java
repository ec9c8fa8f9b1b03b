// Stand-in for the Bytedance (CSJ) ad loader: every load answers "no ad" through onError on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

public class TTAdNative {

    private final TTAdConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    /**
     * Never loads: every load posts onError and the splash timeout is ignored, whereas the SDK
     * requests an ad and can call the load callback.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onError(errorCode(slot), errorMessage(slot)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(errorCode(slot), errorMessage(slot)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> listener.onError(errorCode(slot), errorMessage(slot)));
    }

    private int errorCode(AdSlot slot) {
        return config == null ? 4000 : TextUtils.isEmpty(slot.getCodeId()) ? 40006 : 20001;
    }

    private String errorMessage(AdSlot slot) {
        return config == null ? "sdk not initialized" : TextUtils.isEmpty(slot.getCodeId()) ? "code id is empty" : "no ad";
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
