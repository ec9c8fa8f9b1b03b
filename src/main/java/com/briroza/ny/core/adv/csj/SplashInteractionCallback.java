/*
 * Every hook is an empty default, so a subclass overrides only the splash events it needs.
 */
package com.briroza.ny.core.adv.csj;

/**
 * Events of a bound CSJ splash ad.
 */
public abstract class SplashInteractionCallback {

    public void onAdStart() {
    }

    public void onAdTick() {
    }

    public void onAdShown() {
    }

    public void onAdSkip() {
    }

    public void onAdFinish() {
    }
}
