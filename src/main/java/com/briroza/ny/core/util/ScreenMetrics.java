/*
 * Reads the display width from the application context on first use and keeps it, together with a
 * seventh of it as a layout unit.
 */
package com.briroza.ny.core.util;

import android.util.DisplayMetrics;

import com.briroza.ny.core.base.BaseApplication;

/**
 * Screen width and the app's size unit (a seventh of the width), read once.
 */
public final class ScreenMetrics {

    private static ScreenMetrics instance;

    public final int screenWidth;
    public final int unitSize;

    private ScreenMetrics() {
        DisplayMetrics metrics = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Integer division drops the remainder, so a 1080-pixel width gives a unit of 154.
        unitSize = screenWidth / 7;
    }

    /**
     * Synchronized so two threads cannot build two instances; the first call fixes both values for
     * every later caller.
     */
    public static synchronized ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics();
        }
        return instance;
    }
}
