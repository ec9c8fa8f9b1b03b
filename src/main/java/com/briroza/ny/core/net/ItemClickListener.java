/*
 * Callback for a click on a Tangram cell, receiving the view, the cell and its position.
 */
package com.briroza.ny.core.net;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, com.tmall.wireless.tangram.structure.BaseCell cell, int pos);
}
