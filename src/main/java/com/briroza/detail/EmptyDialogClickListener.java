/*
 * A dialog click listener that holds a SearchResultActivity reference and performs no action on
 * any button.
 */
package com.briroza.detail;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;
    EmptyDialogClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
