/*
 * Loads CSJ express ads through one shared request builder and reports the result in one of two
 * ways. The ExpressAdLoadCallback form hands back the raw ad list or reports empty. The
 * CsjAdCallback form renders the first ad itself and reports the rendered view, a click, a render
 * or load error, and a dislike close. Like AdLoader, the single instance keeps the context from
 * the last getInstance call, and that context is used both to create the ad client and, when it is
 * an Activity, for the dislike dialog.
 */
package com.briroza.ny.core.adv.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads CSJ express ads and renders them for a CsjAdCallback. Type 0 is the dialog ad, type 1 the
 * banner; their code ids are empty in this app.
 */
public class AdManager {

    private static final String[] CODE_IDS = {"", ""};

    private static AdManager instance;

    private Context context;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        instance.context = context;
        return instance;
    }

    private void request(int type, int count, int width, TTAdNative.NativeExpressAdListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        // Type 1 picks the second code id and every other type the first, e.g. type 2 uses index
        // 0. The width arrives in pixels and is divided by density to give dp: 1080 px at density
        // 3.0 becomes 360; the height is passed as 0.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(CODE_IDS[type == 1 ? 1 : 0])
                .setAdCount(count)
                .setExpressViewAcceptedSize(width / density, 0)
                .build();
        // A new ad client is created from the current context on every request.
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot, listener);
    }

    public void loadExpressAd(int type, int count, int width, final ExpressAdLoadCallback callback) {
        request(type, count, width, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors and empty results both become onAdEmpty, so this callback never
                // receives the error code.
                callback.onAdEmpty();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    callback.onAdEmpty();
                } else {
                    callback.onAdLoaded(ads);
                }
            }
        });
    }

    /**
     * Loads and renders the first ad.
     */
    public void loadExpressAd(int type, int count, int width, final CsjAdCallback callback) {
        request(type, count, width, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onAdError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result is reported as error -1 with "no ad", the same path as a
                    // real load error.
                    callback.onAdError(-1, "no ad");
                } else {
                    // Only the first ad is rendered, even when count asked for more.
                    renderExpressAd(ads.get(0), callback);
                }
            }
        });
    }

    public void renderExpressAd(TTNativeExpressAd ad, final CsjAdCallback callback) {
        // The listener is set before render() below, so the render result is always delivered to
        // the callback.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                callback.onAdClick(view);
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                callback.onAdError(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                callback.onAdLoaded(view);
            }
        });
        // The dislike callback is only attached when the stored context is an Activity; otherwise
        // a dislike produces no close callback.
        if (context instanceof Activity) {
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // Choosing a dislike reason reports a close and then a dismiss, in that order.
                    callback.onAdClose();
                    callback.onAdDismissed();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Rendering is asynchronous: the view arrives later through onRenderSuccess, or an error
        // through onRenderFail.
        ad.render();
    }
}
