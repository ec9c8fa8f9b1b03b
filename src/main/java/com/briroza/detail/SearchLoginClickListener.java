/*
 * On any dialog button, regardless of which, starts LoginActivity for a result with request code
 * 3001, so SearchResultActivity receives the login outcome under that code.
 */
package com.briroza.detail;

import android.content.DialogInterface;
import android.content.Intent;

class SearchLoginClickListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;

    SearchLoginClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent login = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(login, 3001);
    }
}
