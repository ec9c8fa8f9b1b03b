/*
 * Goods card with a square image above a strip holding a title and a price. The constructor
 * inflates the layout, finds the content views and the strip, and derives both sizes from the unit
 * size. postBindView reads mainPic, dtitle and actualPrice from the cell and sets the texts. It
 * then loads the image, completing slash-prefixed URLs and retrying once on a shortened URL when
 * loading throws.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

public class RobGoodsItemView extends LinearLayout implements ITangramViewLifeCycle {

    private ImageView itemImage;
    private TextView titleView, priceView;
    private RelativeLayout itemLayout;

    private String mainPicUrl, title;
    private double actualPrice;

    public RobGoodsItemView(Context context) {
        this(context, null);
    }

    public RobGoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobGoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_rob_item, this);
        itemImage = findViewById(R.id.tg_tj_rob_item_img);
        titleView = findViewById(R.id.tg_tj_rob_item_title);
        priceView = findViewById(R.id.tg_tj_rob_item_price);

        itemLayout = findViewById(R.id.tg_tj_rob_item_layout);

        // E.g. unitSize 100 gives a 280-pixel square image and a 112-pixel strip (280 / 2.5).
        int imageWidth = (int) (ScreenMetrics.getInstance().unitSize * 2.8);

        LayoutParams imageParams = new LayoutParams(imageWidth, imageWidth);
        imageParams.gravity = Gravity.CENTER;
        itemImage.setLayoutParams(imageParams);
        // FIT_XY stretches the bitmap to fill the square, so an image that is not square is
        // distorted.
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The strip fills the width, and its height is the image edge divided by 2.5.
        itemLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (imageWidth / 2.5)));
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
        title = cell.optStringParam("dtitle");
        actualPrice = cell.optDoubleParam("actualPrice");

        titleView.setText(title);
        // The price is narrowed to float before formatting, and spaces pad the currency sign on
        // both sides.
        priceView.setText(" ￥ " + PriceFormatter.format((float) actualPrice));
        try {
            // protocol-relative URL
            if (mainPicUrl.startsWith("/")) mainPicUrl = "https:" + mainPicUrl;
            ImageLoader.load(this.getContext(), mainPicUrl, true, true, true, true, itemImage);
        } catch (Exception e) {
            CommonUtils.logError("图片加载失败:" + mainPicUrl);
            // retry without the thumbnail suffix, where the URL has one
            int end = mainPicUrl.indexOf("_310x310.jpg");
            // Like the other retry paths, a failure here is not caught.
            if (end >= 0) ImageLoader.load(this.getContext(), mainPicUrl.substring(0, end), true, true, true, true, itemImage);
        }

    }
}
