/*
 * Tangram entry cell: the constructor inflates the icon-and-caption layout and sizes the icon
 * square from the screen unit, cellInited routes clicks on the whole view to the cell, and
 * postBindView refreshes caption, badge and icon on every bind, so a recycled view always shows
 * the current cell.
 */
package com.briroza.ny.center.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briroza.ny.center.R;
import com.briroza.ny.core.util.ScreenMetrics;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Entry of the "my" page: an icon ("imgUrl") over a caption ("title"), with a red count badge when
 * "unread" is above 0.
 */
public class MyImageTextView extends LinearLayout implements ITangramViewLifeCycle {

    private ImageView iconView;
    private TextView titleView, unreadView;

    public MyImageTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.my_image_text_view, this);
        iconView = findViewById(R.id.my_image_text_icon);
        titleView = findViewById(R.id.my_image_text_title);
        unreadView = findViewById(R.id.my_image_text_unread);
        // The icon side is 0.7 of ScreenMetrics' unitSize, truncated to whole pixels: a unitSize
        // of 100 gives 70 px. The inflated icon must already have layout params for this to work.
        int size = (int) (ScreenMetrics.getInstance().unitSize * 0.7);
        iconView.getLayoutParams().width = size;
        iconView.getLayoutParams().height = size;
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleView.setText(cell.optStringParam("title"));
        int unread = cell.optIntParam("unread");
        // Zero or negative counts hide the badge; its text is set either way.
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts over 99 are capped for display: 5 shows "5", 150 shows "99+".
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        Glide.with(getContext()).load(cell.optStringParam("imgUrl")).placeholder(R.mipmap.ic_launcher).into(iconView);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
