/*
 * Shows an OrderListFragment for the intent's "type" extra inside order_list_content; back
 * finishes the activity.
 */
package com.briroza.detail;

import android.view.View;

import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;

/**
 * Hosts the order list of one kind, given by the extra "type".
 */
public class OrderListActivity extends BaseActivity {

    @OnClick({R.id.order_list_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no "type" extra the fragment gets 0, and replace swaps out any fragment already in
        // the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_list_content, OrderListFragment.newInstance(getIntent().getIntExtra("type", 0)))
                .commit();
    }
}
