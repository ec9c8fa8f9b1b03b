/*
 * Fills the prize record screen after the base list handling runs. Only a non-empty list replaces
 * the activity's records and the adapter data, so a null or empty result leaves earlier rows
 * shown.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.rotary.CopPrize;
import com.briroza.ny.core.net.CallbackAdapter;

import java.util.List;

class PrizeRecordCallback extends CallbackAdapter<CopPrize> {

    final LuckyRotaryRecordActivity activity;

    PrizeRecordCallback(LuckyRotaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(List<CopPrize> t) {
        super.onList(t);
        if (t != null && t.size() > 0) {
            activity.records = t;
            activity.adapter.setNewData(activity.records);
        }
    }
}
