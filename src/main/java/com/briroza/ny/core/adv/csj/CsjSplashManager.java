/*
 * Splits the CSJ splash flow into two steps. loadSplashAd fetches an ad and reports it, or a
 * failure, to a SplashLoadListener. The caller then passes the loaded ad to bindSplashAd, which
 * routes its show, skip and time-over events into a SplashInteractionCallback. The singleton keeps
 * only the application context, which every getInstance call refreshes, so no activity is held
 * between calls.
 */
package com.briroza.ny.core.adv.csj;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Loads the CSJ splash ad and binds a loaded one to a SplashInteractionCallback. The code id is
 * empty in this app.
 */
public class CsjSplashManager {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static CsjSplashManager instance;

    private Context context;

    public static CsjSplashManager getInstance(Context context) {
        if (instance == null) {
            instance = new CsjSplashManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * A timeout is reported to the listener as an error.
     */
    public void loadSplashAd(int width, int height, int timeout, final SplashLoadListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId("").setImageAcceptedSize(width, height).build();
        // All three failures reach the listener through onError: an SDK error, a timeout, or a
        // null ad. Callers therefore handle only two outcomes, and timeout is passed to the SDK as
        // the load time limit.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onTimeout() {
                listener.onError(-1, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    listener.onError(-1, "no ad");
                } else {
                    listener.onSplashAdLoad(ad);
                }
            }
        }, timeout);
    }

    public void bindSplashAd(TTSplashAd ad, final SplashInteractionCallback callback) {
        // Fires when binding, before any SDK event, not when the ad actually appears.
        callback.onAdStart();
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            // Clicks are not forwarded, and this binding never calls the callback's onAdTick.
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                callback.onAdShown();
            }

            @Override
            public void onAdSkip() {
                callback.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                callback.onAdFinish();
            }
        });
    }

    public interface SplashLoadListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onError(int code, String msg);
    }
}
