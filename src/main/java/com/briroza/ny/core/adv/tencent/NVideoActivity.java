/*
 * Hosts a rewarded video ad. onCreate builds a RewardVideoAD with this Activity as its listener
 * and starts loading, and onADLoad shows the ad once. The SDK callbacks set the clicked and
 * rewarded flags. finish() is called only from finishWithResult, which runs on onADClose or
 * onError and reports rewarded as state 1 or -1. Back presses are swallowed.
 */
package com.briroza.ny.core.adv.tencent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.CacheStore;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NVideoActivity extends RxAppCompatActivity implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;

    private boolean clicked = false;

    private boolean rewarded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.rewardVideoAD = new RewardVideoAD(this, "", "", this);
        rewardVideoAD.loadAD();

        // Writes 0 under "insp_video_flag" in CacheStore every time the Activity is created, right
        // after loading has been requested.
        CacheStore.put(this, "insp_video_flag", 0);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onADLoad() {
        // The hasShown check stops a repeated load callback from showing the same ad a second
        // time.
        if (null != this.rewardVideoAD && !this.rewardVideoAD.hasShown()) {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        EventTracker.track(this, 12, 0);
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {
        this.rewarded = true;
    }

    @Override
    public void onADClick() {
        // The clicked flag limits click tracking to one event per Activity. A click also counts as
        // a reward, so the result state is 1 even if onReward never fires.
        if (!clicked) {
            clicked = true;
            rewarded = true;
            EventTracker.track(this, 12, 1);
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        finishWithResult();
    }

    @Override
    public void onError(AdError adError) {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        // Example: a user who clicks and then closes before onReward gets state 1, while an error
        // before any click or reward gives -1. The launching Intent is reused, so its own extras
        // go back along with these.
        intent.putExtra("state", rewarded ? 1 : -1);
        intent.putExtra("req", 4001);
        // setResult must come before finish() so that the caller receives result code 4002
        // together with the Intent.
        setResult(4002, intent);
        finish();
    }
}
