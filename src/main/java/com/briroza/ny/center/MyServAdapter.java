/*
 * Binds each MyServItem to a cell holding an icon sized from the inherited itemWidth, the item's
 * title, and a dot shown or hidden by its showDot flag. convert runs the base binding first, then
 * replaces the icon's layout params and sets the dot view.
 */
package com.briroza.ny.center;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroza.ny.core.base.adapter.BaseAdapter;
import com.briroza.ny.core.base.adapter.BaseVH;

import java.util.List;

public class MyServAdapter extends BaseAdapter<MyServItem> {

    public MyServAdapter(int layoutResId, @Nullable List<MyServItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, MyServItem item) {
        super.convert(helper, item);
        ImageView imageView = helper.getView(R.id.my_serv_icon);
        imageView.setImageResource(item.getIconRes());

        // The icon is 70% of itemWidth, truncated by the cast: an itemWidth of 143 gives 100.1, so
        // 100 pixels.
        int iconWidth = (int) (itemWidth * 0.7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Margins are in pixels: 10 above, 15 below, none at the sides.
        params.setMargins(0, 10, 0, 15);
        imageView.setLayoutParams(params);

        helper.setText(R.id.my_serv_name, item.getTitle());

        if (item.isShowDot()) {
            TextView textDot = helper.getView(R.id.my_serv_dot);
            textDot.setVisibility(View.VISIBLE);
            // A new drawable in the theme colour with a corner radius of 100 is built on every
            // bind of a dotted item.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.custom_theme));
            drawable.setCornerRadius(100F);
            textDot.setBackground(drawable);
            helper.getView(R.id.my_serv_dot).setVisibility(View.VISIBLE);
        } else {
            // Hiding the dot explicitly matters when a holder that showed a dot is bound again to
            // an item without one.
            helper.getView(R.id.my_serv_dot).setVisibility(View.GONE);
        }
    }
}
