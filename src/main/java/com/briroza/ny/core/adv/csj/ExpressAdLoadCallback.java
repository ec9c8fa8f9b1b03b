/*
 * Both outcomes are abstract, so every subclass must handle the empty case as well as a loaded
 * list.
 */
package com.briroza.ny.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Receives loaded CSJ express ads unrendered, or onAdEmpty when none came.
 */
public abstract class ExpressAdLoadCallback {

    protected abstract void onAdLoaded(List<TTNativeExpressAd> ads);

    protected abstract void onAdEmpty();
}
