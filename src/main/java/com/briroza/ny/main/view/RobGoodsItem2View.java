/*
 * Goods card showing an image, a price, a discount value and a coupon limit count. The constructor
 * inflates the layout, caches the child views and sizes them from one height derived from the unit
 * size. postBindView copies four cell parameters into fields and writes them into the cached
 * views. The image URL is given an https scheme when it starts with a slash, and the load is
 * retried once on a shortened URL if it throws. cellInited sends clicks to the cell.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.text.DecimalFormat;

public class RobGoodsItem2View extends LinearLayout implements ITangramViewLifeCycle {

    private RelativeLayout contentLayout;
    private ImageView itemImage;
    private TextView priceView, discountsView, couponNumView;

    /**
     * Values from the latest bind; postBindView overwrites all four before using them.
     */
    private String mainPicUrl;
    private double actualPrice;
    private double discounts;
    private int couponTotalNum;

    public RobGoodsItem2View(Context context) {
        this(context, null);
    }

    public RobGoodsItem2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobGoodsItem2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_rob_item2, this);
        contentLayout = findViewById(R.id.tg_tj_rob_item_content);
        itemImage = findViewById(R.id.tg_tj_rob_item_img);
        priceView = findViewById(R.id.tg_tj_rob_item_price);
        discountsView = findViewById(R.id.tg_tj_rob_item_discounts);
        couponNumView = findViewById(R.id.tg_tj_rob_item_couponTotalNum);

        // Base height for the sizes below, e.g. unitSize 100 gives 280 pixels.
        int contentHeight = (int) (ScreenMetrics.getInstance().unitSize * 2.8);

        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight);
        contentLayout.setLayoutParams(contentParams);

        //图像控件
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageParams.addRule(RelativeLayout.BELOW, R.id.tg_tj_rob_item_img);

        // The image is a square of the content height, placed above the price view in the
        // RelativeLayout.
        RelativeLayout.LayoutParams vparams = new RelativeLayout.LayoutParams(contentHeight, contentHeight);
        vparams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_price);

        itemImage.setLayoutParams(vparams);
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The coupon count is as wide as the image and is likewise anchored above the price view.
        RelativeLayout.LayoutParams couponNumParams = new RelativeLayout.LayoutParams(contentHeight, LayoutParams.WRAP_CONTENT);
        couponNumParams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_price);
        couponNumView.setLayoutParams(couponNumParams);

        //价格控件
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight / 3.5));
        // The price strip is full width and content height divided by 3.5 tall, e.g. 280 gives 80.
        // It is pinned to the bottom, so the views placed ABOVE it stack over it.
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        priceView.setLayoutParams(textParams);
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        mainPicUrl = cell.optStringParam("mainPic");
        actualPrice = cell.optDoubleParam("actualPrice");
        discounts = cell.optDoubleParam("discounts");
        couponTotalNum = cell.optIntParam("couponTotalNum");

        //价格
        priceView.setText("￥" + PriceFormatter.format((float) actualPrice));
        //折扣
        DecimalFormat df = new DecimalFormat("0.0");
        // The discount is multiplied by ten and shown with one decimal, e.g. 0.75 gives "7.5"
        // before the suffix. DecimalFormat rounds half-even by default.
        discountsView.setText(df.format(discounts * 10) + "折");
        //couponNum
        couponNumView.setText("限" + couponTotalNum + "件");

        // The completed URL is stored back into the field, so the catch block logs and trims that
        // form.
        try {
            // protocol-relative URL
            if (mainPicUrl.startsWith("/")) mainPicUrl = "https:" + mainPicUrl;
            ImageLoader.load(this.getContext(), mainPicUrl, true, true, true, true, itemImage);
        } catch (Exception e) {
            CommonUtils.logError("图片加载失败:" + mainPicUrl);
            // retry without the thumbnail suffix, where the URL has one
            int end = mainPicUrl.indexOf("_310x310.jpg");
            // This retry has no try around it, so a second failure propagates out of postBindView.
            if (end >= 0) ImageLoader.load(this.getContext(), mainPicUrl.substring(0, end), true, true, true, true, itemImage);
        }
    }
}
