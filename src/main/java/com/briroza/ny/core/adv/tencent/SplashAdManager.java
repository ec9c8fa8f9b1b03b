/*
 * Shows a splash ad through the SDK's SplashAD and relays its callbacks to a SplashListener.
 * getInstance keeps one shared manager and rebinds it to the latest Activity. show stores the
 * listener in a static field and fetches the ad into the given ViewGroup, passing 5000 as the last
 * SplashAD argument. Callbacks forward only while a listener is set, and the present and click
 * callbacks also track an event against the current Activity.
 */
package com.briroza.ny.core.adv.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.briroza.ny.core.report.EventTracker;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdManager implements SplashADListener {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SplashAdManager instance;

    private Activity activity;

    /**
     * Static, so a listener stored by one show call stays in place for later callbacks until the
     * next show replaces it.
     */
    private static SplashListener listener;

    /**
     * The constructor is public, so managers can also be built outside getInstance; every such
     * instance still shares the static listener.
     */
    public SplashAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * One instance for the process; it shows the ad in, and tracks for, the latest caller's Activity.
     */
    public static SplashAdManager getInstance(Activity activity) {
        if (null == instance) {
            instance = new SplashAdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    public void show(ViewGroup viewGroup, SplashListener listener) {
        boolean show = !(TextUtils.isEmpty("") || TextUtils.isEmpty(""));
        if (show) {
            SplashAdManager.listener = listener;

            // Passing this as the listener routes each SDK callback to the methods below.
            SplashAD splashAD = new SplashAD(activity, "", "", this, 5000);
            splashAD.fetchAndShowIn(viewGroup);
        }
    }

    @Override
    public void onADPresent() {
        // The event is tracked only when a listener exists, so an ad shown with no listener
        // registered is not reported.
        if (listener != null) {
            listener.onShow();
            EventTracker.track(activity, 10, 0);
        }
    }

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onClick();
            EventTracker.track(activity, 10, 1);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADDismissed() {
        if (listener != null) {
            // Dismissal and the no-ad case are forwarded but not tracked.
            listener.onClose();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onNoAd();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }

    @Override
    public void onADExposure() {

    }

    public interface SplashListener {
        void onShow();

        void onNoAd();

        void onClick();

        void onClose();
    }
}
