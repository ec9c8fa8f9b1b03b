/*
 * Renders one goods card for a Tangram cell. The constructor inflates a fixed layout into this
 * vertical, centred LinearLayout, cellInited makes the card pass clicks to the cell, and
 * postBindView reads the cell's parameters and fills the child views on each bind. The image is
 * loaded through ImageLoader with one retry on a shortened URL, and the short title is prefixed by
 * an inline icon span. Prices go through PriceFormatter. Between binds the view keeps only the
 * inflated root and the Context.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.core.view.CenterImageSpan;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class GoodsItemViewSecondStyle extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Root returned by inflate; because this view is passed as the parent, it is this view itself,
     * and every lookup in postBindView goes through it.
     */
    private View rootView;
    private Context context;

    public GoodsItemViewSecondStyle(Context context) {
        this(context, null);
    }

    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        rootView = LinearLayout.inflate(this.getContext(), R.layout.tj_list_item_secuond_style, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell is the click listener, so taps on the card are handled by the cell.
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // Icon edge is a third of the unit size, e.g. unitSize 150 gives a 50-pixel square icon.
        int imgSize = ScreenMetrics.getInstance().unitSize / 3;

        int width = BaseApplication.getScreenWidth() / 2;

        ImageView imageView = rootView.findViewById(R.id.tj_list_secound_img);

        // Width 0 with weight 2 lets the parent LinearLayout share out the width by weight. The
        // height is two thirds of half the screen width, e.g. a 1080 screen gives half-width 540
        // and height 360.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, (int) (width / 1.5));
        contentParams.weight = 2;
        imageView.setLayoutParams(contentParams);

        String itempic = cell.optStringParam("itempic");
        try {
            ImageLoader.load(context, itempic, true, true, true, true, imageView);
        } catch (Exception e) {
            CommonUtils.logError("图片加载失败:" + itempic);
            // retry without the thumbnail suffix, where the URL has one
            int end = itempic.indexOf("_310x310.jpg");
            if (end >= 0) ImageLoader.load(context, itempic.substring(0, end), true, true, true, true, imageView);
        }

        // The placeholder gives the span characters to replace, and the space keeps the icon apart
        // from the title text.
        String title = "[icon] " + cell.optStringParam("itemshorttitle");
        SpannableString spannableString = new SpannableString(title);
        Resources resources = this.context.getResources();
        // The bounds are set here because an image span draws the drawable at its bounds, and
        // without them it would have zero size.
        Drawable drawable = resources.getDrawable(R.mipmap.tmall);
        drawable.setBounds(0, 0, imgSize, imgSize);
        // replaces the "[icon]" placeholder with the shop icon
        CenterImageSpan span = new CenterImageSpan(drawable, 1);
        // The span covers exactly the six placeholder characters, indices 0 to 6, so the space and
        // the title stay as plain text.
        spannableString.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = rootView.findViewById(R.id.tj_list_secound_name);
        textView.setText(spannableString);

        // The price is narrowed to float before formatting. The whole string, currency sign
        // included, is then drawn at 20 dip.
        String price = "￥" + PriceFormatter.format((float) cell.optDoubleParam("itemendprice"));
        Spannable priceSpan = new SpannableString(price);
        priceSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) rootView.findViewById(R.id.tj_list_secound_price)).setText(priceSpan);

        float couponmoney = (float) cell.optDoubleParam("couponmoney");
        // Zero or negative amounts hide the badge with INVISIBLE, which keeps its space in the
        // row. The other branch sets VISIBLE again, so a reused view shows the badge after an
        // earlier bind hid it. A float amount prints with a decimal, e.g. 5 becomes "5.0" before
        // the suffix.
        if (couponmoney <= 0) {
            rootView.findViewById(R.id.tj_list_secound_coupon).setVisibility(View.INVISIBLE);
        } else {
            rootView.findViewById(R.id.tj_list_secound_coupon).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tj_list_secound_coupon)).setText(couponmoney + "元券");
        }

        ((TextView) rootView.findViewById(R.id.tj_list_secound_detail)).setText(cell.optStringParam("itemtitle"));

        // The original price is read with optLongParam and passed to PriceFormatter as a long,
        // unlike the float prices above.
        String itemprice = "原价:" + PriceFormatter.format(cell.optLongParam("itemprice"));
        TextView sprice = rootView.findViewById(R.id.tj_list_secound_sprice);
        sprice.setText(itemprice);
        // setFlags replaces all paint flags with strike-through plus anti-alias, so any other
        // flags the paint had are dropped.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
