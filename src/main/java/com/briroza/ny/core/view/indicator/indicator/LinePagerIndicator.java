/*
 * Draws a rounded bar along its bottom whose ends are interpolated by the pager offset between the
 * current title and the next one, so the bar slides and stretches as pages scroll. Each update
 * from the navigator only stores values and invalidates, and onDraw recomputes from the titles'
 * current bounds. The setters store values without triggering a redraw.
 */
package com.briroza.ny.core.view.indicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.briroza.ny.core.view.indicator.base.PagerIndicator;

import java.util.Collections;
import java.util.List;

/**
 * A rounded line at the bottom, under the selected title. Mode 0 spans the whole title, mode 1
 * only its text. With several colours the line takes the one of its page.
 */
public class LinePagerIndicator extends View implements PagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Empty until titles arrive, and onDraw draws nothing while it is empty.
     */
    private List<View> titles = Collections.emptyList();
    private int mode = MODE_MATCH_EDGE;
    /**
     * setColors replaces this array, which must not be empty because the colour is picked by
     * position modulo its length.
     */
    private Integer[] colors = {0xFFFF0000};
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        // 3 dp converted to pixels.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    private float[] span(int index) {
        View title = titles.get(index);
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            // Measures the text with the title's own paint and centres that width on the title, so
            // padding is left out. Titles that are not TextViews keep their full width.
            float width = text.getPaint().measureText(text.getText().toString());
            float center = (left + right) / 2f;
            left = center - width / 2f;
            right = center + width / 2f;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        float[] from = span(position);
        // The last title has no next one, so the bar stays on it whatever the offset.
        float[] to = position + 1 < titles.size() ? span(position + 1) : from;
        float left = from[0] + (to[0] - from[0]) * offset;
        // Example: titles spanning 0–100 and 100–260 with offset 0.5 give a bar from 50 to 180.
        float right = from[1] + (to[1] - from[1]) * offset;
        // The colour switches at page boundaries instead of blending; with two colours, even pages
        // use the first one.
        paint.setColor(colors[position % colors.length]);
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
