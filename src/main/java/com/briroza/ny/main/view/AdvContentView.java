/*
 * Tangram cell that fills itself with an ad. Only postBindView acts: it asks AdLoader for an ad of
 * the cell's "adType" at the full screen width. The result goes to AdvContentCallback, which
 * receives this view.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.ScreenMetrics;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Ad slot cell: when ads are on, loads one ad of type "adType" into itself; it stays empty
 * otherwise.
 */
public class AdvContentView extends RelativeLayout implements ITangramViewLifeCycle {

    public AdvContentView(Context context) {
        this(context, null);
    }

    public AdvContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // A view that already has a child keeps it, so rebinding sends no second request. Nothing
        // loads unless the ad state is exactly 1.
        if (getChildCount() > 0 || CommonUtils.getAdState(getContext()) != 1) {
            return;
        }
        AdLoader.getInstance(getContext()).loadAd(cell.optIntParam("adType"), 1,
                ScreenMetrics.getInstance().screenWidth, new AdvContentCallback(this, this));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
