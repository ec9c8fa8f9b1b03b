/*
 * CountDownView with another layout and ticker. The parent reads getLayoutId in its constructor
 * and newTicker each time a count starts, so all binding and timing logic stays the parent's.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briroza.ny.core.net.AbstractLoadCallback;
import com.briroza.ny.main.R;

/**
 * Second countdown style: the same keys as CountDownView on the time banner background.
 */
public class CountDown2View extends CountDownView {

    public CountDown2View(Context context) {
        this(context, null);
    }

    public CountDown2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDown2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.tg_count_down2;
    }

    @Override
    AbstractLoadCallback<Long> newTicker() {
        return new CountDown2ViewTicker(this);
    }
}
