/*
 * A selection action-mode callback for DetailActivity that adds no menu items and handles none.
 */
package com.briroza.detail;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Text selection on the detail title: the system's own items (copy, select all) are kept.
 */
class ActionModeCallback implements ActionMode.Callback {

    final DetailActivity activity;

    ActionModeCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the system the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False leaves every item click to the system's default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
