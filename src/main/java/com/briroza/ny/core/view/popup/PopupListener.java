/*
 * Callback contract for popups: shown, closed, and a button click that passes the clicked view.
 */
package com.briroza.ny.core.view.popup;

import android.view.View;

/**
 * Listener of the app's popups: shown, closed, and a click on one of its buttons (the button's
 * tag tells which).
 */
public interface PopupListener {

    void onShow();

    void onClose();

    void onClick(View view);
}
