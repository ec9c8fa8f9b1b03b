/*
 * A shared loader that turns a slot request into an AdManager express-ad call and passes the
 * loaded view, the close and any failure on to the given OverlayCallback. The three-argument
 * loadAd always asks for one ad and fills in the width when none is given.
 */
package com.briroza.ny.core.ad;

import android.content.Context;
import android.view.View;

import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.adv.csj.CsjAdCallback;

/**
 * Loads the ad of a slot through AdManager and hands its rendered view, close or failure to an
 * OverlayCallback.
 */
public class AdLoader {

    private static AdLoader instance;

    private Context context;

    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader();
        }
        // The context is replaced on every getInstance call, so loadAd uses whichever context was
        // passed last.
        instance.context = context;
        return instance;
    }

    public void loadAd(int type, int count, int width, final OverlayCallback callback) {
        // Only load, error and close reach the OverlayCallback; no click is passed on from here.
        AdManager.getInstance(context).loadExpressAd(type, count, width, new CsjAdCallback() {
            @Override
            protected void onAdLoaded(View view) {
                callback.onAdLoaded(view);
            }

            @Override
            protected void onAdError(int code, String msg) {
                callback.onAdError(code, msg);
            }

            @Override
            protected void onAdClosed() {
                callback.onAdClosed();
            }
        });
    }

    /**
     * One ad; a width of 0 or less means the screen width.
     */
    public void loadAd(int type, int width, OverlayCallback callback) {
        // A width of 0 or less becomes the screen width in pixels, e.g. 0 on a 1080-pixel-wide
        // screen becomes 1080.
        loadAd(type, 1, width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels, callback);
    }
}
