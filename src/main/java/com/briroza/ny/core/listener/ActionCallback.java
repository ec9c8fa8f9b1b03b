/*
 * Callback with no arguments, called once a popup's action has run.
 */
package com.briroza.ny.core.listener;

/**
 * Told when a popup's action has been carried out.
 */
public interface ActionCallback {

    void onAction();
}
