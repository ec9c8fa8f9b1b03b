/*
 * A radio button that, after its normal drawing, paints a red circle with a white count whenever
 * the stored unread number is positive. Setting a new count triggers the redraw.
 */
package com.briroza.ny.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A tab button that draws the unread count in a red badge at its top right corner.
 */
public class BadgeButton extends AppCompatRadioButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unread;

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 9 in sp converted to pixels, so the badge follows the user's font scale.
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnreadMessage(int count) {
        // Negative counts are stored as 0, which hides the badge.
        unread = Math.max(0, count);
        invalidate();
    }

    public int getUnreadMessage() {
        return unread;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unread <= 0) {
            return;
        }
        // The radius follows the text size: with a scaledDensity of 3 the text is 27 px and the
        // radius is 21.6 px.
        float radius = textPaint.getTextSize() * 0.8f;
        // The centre sits 1.5 radii right of the middle and one radius below the top padding, so
        // the circle's top touches the padding edge.
        float cx = getWidth() / 2f + radius * 1.5f;
        float cy = radius + getPaddingTop();
        canvas.drawCircle(cx, cy, radius, badgePaint);
        String text = unread > 99 ? "99+" : String.valueOf(unread);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs on cy. Counts above 99 show as "99+".
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
