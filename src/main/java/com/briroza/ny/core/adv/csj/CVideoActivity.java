/*
 * Loads one rewarded video as soon as the screen is created and shows it over this activity when
 * it arrives. Every ending goes through finishWithResult: a load error, a video error, or the ad
 * closing. That method hands the launching intent back to the caller with the outcome. The
 * rewarded flag is shared between the activity and its VideoListener: a click or a verified reward
 * sets it, and it is read only when the result is built. onRewardVideoCached does nothing, so
 * showing begins on load rather than after caching.
 */
package com.briroza.ny.core.adv.csj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briroza.ny.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Full-screen CSJ rewarded-video screen, the twin of the Tencent NVideoActivity: it closes itself
 * with result code 4002 once the ad closes or fails. The code id is empty in this app.
 */
public class CVideoActivity extends RxAppCompatActivity {

    /**
     * Once true it stays true, because onRewardVerify ORs into it rather than overwriting it.
     */
    private boolean rewarded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSlot slot = new AdSlot.Builder().setCodeId("").setAdCount(1).build();
        // There is no retry: a single load error ends the screen at once with state -1.
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                finishWithResult();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new VideoListener());
                ad.showRewardVideoAd(CVideoActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Back is ignored, so the screen closes only when the ad closes or fails.
     */
    @Override
    public void onBackPressed() {
    }

    private void finishWithResult() {
        // Reuses the launching intent as the result data, so any extras the caller put in come
        // back alongside state and req.
        Intent intent = getIntent();
        // state is 1 after a reward or a click, otherwise -1.
        intent.putExtra("state", rewarded ? 1 : -1);
        intent.putExtra("req", 4001);
        setResult(4002, intent);
        finish();
    }

    private class VideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
        /**
         * Guards the branch below so that repeated bar taps set the flag and track only once per
         * listener.
         */
        private boolean clicked = false;

        @Override
        public void onAdShow() {
            EventTracker.track(CVideoActivity.this, 12, 0);
        }

        @Override
        public void onAdVideoBarClick() {
            if (!clicked) {
                clicked = true;
                rewarded = true;
                EventTracker.track(CVideoActivity.this, 12, 1);
            }
        }

        @Override
        public void onAdClose() {
            finishWithResult();
        }

        @Override
        public void onVideoError() {
            finishWithResult();
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, String name) {
            rewarded = rewarded || verified;
        }
    }
}
