/*
 * Tangram countdown header. postBindView reads "title" and "endTime" and starts a count.
 * onCountDownStart disposes any running timer, works out the seconds left and subscribes to
 * CommonUtils.countdown with a ticker from newTicker. postUnBindView disposes the timer so a
 * recycled view does not keep ticking.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.ny.core.net.AbstractLoadCallback;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import io.reactivex.disposables.Disposable;

/**
 * Flash-sale header: "title" and an hh:mm:ss countdown to "endTime" (epoch ms), or to the next
 * whole hour once that has passed; the whole view forwards clicks to the cell.
 */
public class CountDownView extends RelativeLayout implements ITangramViewLifeCycle {

    TextView titleView, hourText, minuteText, secondText;
    private long endTime;
    /**
     * Running countdown subscription; at most one exists, because every start disposes the
     * previous one.
     */
    private Disposable timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), getLayoutId(), this);
        titleView = findViewById(R.id.tg_count_down_title);
        hourText = findViewById(R.id.tg_count_down_hour);
        minuteText = findViewById(R.id.tg_count_down_minute);
        secondText = findViewById(R.id.tg_count_down_second);
    }

    int getLayoutId() {
        return R.layout.tg_count_down;
    }

    AbstractLoadCallback<Long> newTicker() {
        return new CountDownViewTicker(this);
    }

    /** Starts a new count; the ticker calls it again when a count has run out. */
    void onCountDownStart() {
        stopCountDown();
        long now = System.currentTimeMillis();
        // An endTime not after now is replaced by the next whole hour of epoch time: now =
        // 7,500,000 ms gives 7,500,000 / 3,600,000 = 2, so the end is 3 × 3,600,000 = 10,800,000
        // ms.
        long end = endTime > now ? endTime : (now / 3600000 + 1) * 3600000;
        // Integer division cuts the time left to whole seconds; in the example above, (10,800,000
        // − 7,500,000) / 1000 = 3300.
        timer = CommonUtils.countdown((end - now) / 1000, newTicker()).subscribe();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
        endTime = cell.optLongParam("endTime");
        onCountDownStart();
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        stopCountDown();
    }
}
