/*
 * Forwards countdown ticks to a CountDown2View: the start callback lets the view prepare, and each
 * tick value is split into two-digit hour, minute and second text on the view's three text fields.
 */
package com.briroza.ny.main.view;

import com.briroza.ny.core.net.AbstractLoadCallback;

/**
 * 倒计时刷新，按剩余秒数显示时、分、秒
 */
class CountDown2ViewTicker extends AbstractLoadCallback<Long> {

    final CountDown2View view;

    CountDown2ViewTicker(CountDown2View view) {
        super();
        this.view = view;
    }

    @Override
    public void onStart() {
        view.onCountDownStart();
    }

    /**
     * secondsLeft is a count of remaining seconds: 3725 shows 01:02:05.
     */
    @Override
    public void onSuccess(Long secondsLeft) {
        long hour = secondsLeft / 3600;
        long minute = secondsLeft % 3600 / 60;
        long second = secondsLeft % 60;

        // Values below 10 get a leading zero, so 7 shows 07; hours of 100 or more print every
        // digit.
        view.hourText.setText(hour > 9 ? hour + "" : "0" + hour);
        view.minuteText.setText(minute > 9 ? minute + "" : "0" + minute);
        view.secondText.setText(second > 9 ? second + "" : "0" + second);
    }

    @Override
    public void onComplete() {

    }
}
