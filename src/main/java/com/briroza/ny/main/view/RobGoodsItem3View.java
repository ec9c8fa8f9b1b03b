/*
 * Goods card with an image, the current price, a struck-through original price and a price-drop
 * badge. The constructor inflates the layout, caches the children and sizes the content area,
 * image and coupon strip from one height derived from the unit size. It also sets letter spacing
 * and the strike-through flag once, so binds only set text. postBindView reads four cell
 * parameters, formats them and loads the image, completing slash-prefixed URLs and retrying once
 * on a shortened URL.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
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

import java.text.DecimalFormat;

public class RobGoodsItem3View extends LinearLayout implements ITangramViewLifeCycle {

    private RelativeLayout contentLayout;
    private ImageView itemImage;
    private LinearLayout couponLayout;
    private TextView priceView, originalPriceView, couponView;

    private String mainPicUrl;
    private double actualPrice;
    private double originalPrice;
    /**
     * Integer coupon amount; postBindView still formats it with one decimal.
     */
    private int couponPrice;

    public RobGoodsItem3View(Context context) {
        this(context, null);
    }

    public RobGoodsItem3View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobGoodsItem3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_rob_item3, this);

        // Base height for every size below, e.g. unitSize 100 gives 280 pixels, a 200-pixel image
        // edge and an 80-pixel coupon strip.
        int contentHeight = (int) (ScreenMetrics.getInstance().unitSize * 2.8);

        contentLayout = findViewById(R.id.tg_tj_rob_item_content);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight);
        contentLayout.setLayoutParams(contentParams);

        itemImage = findViewById(R.id.tg_tj_rob_item_img);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) (contentHeight / 1.4), (int) (contentHeight / 1.4));
        // The image sits above the coupon row, which is pinned to the parent's bottom below.
        imageParams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_ll);
        itemImage.setLayoutParams(imageParams);
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        couponLayout = findViewById(R.id.tg_tj_rob_item_ll);
        RelativeLayout.LayoutParams couponLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (contentHeight / 3.5));
        couponLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        couponLayout.setGravity(Gravity.CENTER);
        couponLayout.setLayoutParams(couponLayoutParams);

        couponView = findViewById(R.id.tg_tj_rob_item_couponTotalNum);
        RelativeLayout.LayoutParams couponViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The price-drop badge is anchored above the coupon row, just as the image is.
        couponViewParams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_ll);
        couponView.setLayoutParams(couponViewParams);

        priceView = findViewById(R.id.tg_tj_rob_item_price);
        originalPriceView = findViewById(R.id.tg_tj_rob_item_original_price);

        // setLetterSpacing exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            priceView.setLetterSpacing(0.03f);
            originalPriceView.setLetterSpacing(0.03f);
        }
        // ORing keeps the existing paint flags and adds strike-through, rather than replacing
        // them.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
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
        originalPrice = cell.optDoubleParam("originalPrice");
        couponPrice = cell.optIntParam("couponPrice");

        priceView.setText("￥" + PriceFormatter.format((float) actualPrice));
        originalPriceView.setText("￥" + PriceFormatter.format((float) originalPrice));

        DecimalFormat df = new DecimalFormat("0.0");
        // The int is formatted with one decimal, e.g. couponPrice 5 gives "5.0", with spaces
        // padding the prefix and suffix text.
        couponView.setText(" 降" + df.format(couponPrice) + "元 ");

        // A slash-prefixed value is completed and stored back into the field, so the catch block
        // logs and trims the completed URL.
        try {
            // protocol-relative URL
            if (mainPicUrl.startsWith("/")) mainPicUrl = "https:" + mainPicUrl;
            ImageLoader.load(this.getContext(), mainPicUrl, true, true, true, true, itemImage);
        } catch (Exception e) {
            CommonUtils.logError("图片加载失败:" + mainPicUrl);
            // retry without the thumbnail suffix, where the URL has one
            int end = mainPicUrl.indexOf("_310x310.jpg");
            // A second failure here is not caught and leaves postBindView.
            if (end >= 0) ImageLoader.load(this.getContext(), mainPicUrl.substring(0, end), true, true, true, true, itemImage);
        }
    }
}
