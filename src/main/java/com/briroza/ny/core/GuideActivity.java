/*
 * Static guide page: the base class inflates the layout, and the only behaviour added is the back
 * button closing the page.
 */
package com.briroza.ny.core;

import com.briroza.app.R;
import com.briroza.ny.core.base.BaseActivity;

/**
 * The usage guide opened from the start-up popup: how to get a coupon for a copied goods link.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        // The base setup runs first so the layout is in place before the back button is looked up.
        super.initViews();
        findViewById(R.id.guide_back).setOnClickListener(v -> finish());
    }
}
