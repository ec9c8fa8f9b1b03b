/*
 * Tangram goods card. The constructor inflates getLayoutId into a vertical LinearLayout, finds the
 * text and picture views, strikes through the original price and sizes the picture with
 * setImageSize; subclasses override both hooks. postBindView fills every view from the cell's
 * goods keys, and a tap goes to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Waterfall goods card: picture, short title, price after coupon, coupon badge, original price and
 * sales, filled from the rank goods keys of the cell.
 */
public class GoodsItemView extends LinearLayout implements ITangramViewLifeCycle {

    ImageView itemImage;
    TextView titleView, priceView, couponView, originalPriceView, saleView;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(getContext(), getLayoutId(), this);
        itemImage = findViewById(R.id.tg_goods_item_img);
        titleView = findViewById(R.id.tg_goods_item_title);
        priceView = findViewById(R.id.tg_goods_item_price);
        couponView = findViewById(R.id.tg_goods_item_coupon);
        originalPriceView = findViewById(R.id.tg_goods_item_sprice);
        saleView = findViewById(R.id.tg_goods_item_sale);
        // OR-ing in the strike-through flag keeps any paint flags the layout already set.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Runs inside the constructor, so an override executes before the subclass's own fields
        // are set.
        setImageSize(itemImage);
    }

    int getLayoutId() {
        return R.layout.tg_goods_item;
    }

    /** Half the screen width, square. */
    void setImageSize(ImageView image) {
        // E.g. a 1080 px wide screen gives a 540 px square.
        int size = ScreenMetrics.getInstance().screenWidth / 2;
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        String title = cell.optStringParam("itemshorttitle");
        // An empty "itemshorttitle" falls back to the full "itemtitle".
        titleView.setText(title.isEmpty() ? cell.optStringParam("itemtitle") : title);
        priceView.setText("￥" + PriceFormatter.format((float) cell.optDoubleParam("itemendprice")));
        originalPriceView.setText("￥" + PriceFormatter.format((float) cell.optDoubleParam("itemprice")));
        saleView.setText(cell.optStringParam("itemsale") + "人已买");

        float coupon = (float) cell.optDoubleParam("couponmoney");
        // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a coupon
        // keep the same layout.
        couponView.setVisibility(coupon > 0 ? View.VISIBLE : View.INVISIBLE);
        couponView.setText(PriceFormatter.format(coupon) + "元券");

        String pic = cell.optStringParam("itempic");
        // An address starting with "//" gets "https:" in front so Glide loads it over HTTPS; other
        // values pass unchanged.
        if (pic.startsWith("//")) pic = "https:" + pic;
        Glide.with(getContext()).load(pic).placeholder(R.mipmap.ic_hq_timg).into(itemImage);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
