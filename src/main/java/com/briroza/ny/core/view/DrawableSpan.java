/*
 * A CenterImageSpan with the default alignment; it draws the same way.
 */
package com.briroza.ny.core.view;

import android.graphics.drawable.Drawable;

/**
 * A drawable put in place of text, centred on the line like {@link CenterImageSpan}.
 */
public class DrawableSpan extends CenterImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
