/*
 * Centered, full-width text cell whose text comes from the bound cell's title and whose color
 * comes from the parent cell's textColor setting.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class SingleTextView extends AppCompatTextView implements ITangramViewLifeCycle {
    public SingleTextView(Context context) {
        this(context, null);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Width fills the parent and height wraps the text; a parent that replaces these params
        // overrides them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        String title = cell.optStringParam("title");
        setText(title);

        String color = cell.parent.optStringParam("textColor");
        // An empty or missing textColor falls back to dark grey #333333; a non-empty value that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if(TextUtils.isEmpty(color)){
            color = "#333333";
        }
        setTextColor(Color.parseColor(color));
    }
}
