/*
 * Clips both its background and its children to a path rebuilt on every size change. The path is a
 * rectangle whose bottom is a quadratic curve from side to side.
 */
package com.briroza.ny.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose bottom edge curves down in an arc: the sides are a fifth shorter than the middle.
 */
public class ArcLayout extends FrameLayout {

    private final Path path = new Path();

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup that will not draw skips draw() and goes straight to dispatchDraw, which
        // would bypass the clip in the override below.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.8f);
        // The sides end at 0.8h and the control point sits at 1.2h, so the curve's middle reaches
        // 0.25·0.8h + 0.5·1.2h + 0.25·0.8h = h. For h = 100 the sides stop at 80 and the centre
        // reaches 100.
        path.quadTo(w / 2f, h * 1.2f, 0, h * 0.8f);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
