/*
 * Binds one video product cell: on bind it sizes the image area from the screen unit, loads the
 * cover image through loadImageWithLevel, and fills play count, a logo-prefixed title,
 * description, coupon-reduced price, struck-through original price, and optional coupon and fcode
 * labels. Image loading and VideoImageLoadListener form a loop: each load installs a listener that
 * calls loadImageWithLevel again with the next level on failure. Clicks on the whole view go to
 * the bound cell. All sizes derive from ScreenMetrics.unitSize, read again on every bind.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.ImageUrlHelper;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.core.view.CenterImageSpan;
import com.briroza.ny.main.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class VideoListView extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Screen unit from ScreenMetrics; refreshed at the start of postBindView and used for every
     * size set there.
     */
    private int unitSize;

    RelativeLayout imgLayout;
    SimpleDraweeView img;
    TextView timesText, titleText, priceText, descText, salePriceText, couponText, fcodeText, btnText;
    ImageView heartImg;
    LinearLayout couponLayout;

    public VideoListView(Context context) {
        this(context, null);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_main_video_list_item, this);

        imgLayout = findViewById(R.id.tg_main_video_item_img_layout);
        img = findViewById(R.id.tg_main_video_item_img);
        timesText = findViewById(R.id.tg_main_video_item_times);
        heartImg = findViewById(R.id.tg_main_video_item_heart);
        titleText = findViewById(R.id.tg_main_video_item_title);
        priceText = findViewById(R.id.tg_main_video_item_price);
        descText = findViewById(R.id.tg_main_video_item_desc);
        salePriceText = findViewById(R.id.tg_main_video_item_sprice);
        couponLayout = findViewById(R.id.tg_main_video_coupon_layout);
        couponText = findViewById(R.id.tg_main_video_item_coupon);
        fcodeText = findViewById(R.id.tg_main_video_item_fcode);
        btnText = findViewById(R.id.tg_main_video_item_btn);
    }



    /**
     * 加载图片，使用递归直到达到最大次数为止
     *
     * @param fixedSize 是否使用固定大小
     * @param level     图片加载级别
     */
    final void loadImageWithLevel(final SimpleDraweeView view, final String url, final boolean fixedSize, final int width, final int height, final int level) {
        String newUrl = url;
        // Levels 1 to 4 rewrite the URL through ImageUrlHelper.withSize with 200, 300, 400 or 500;
        // any other level, including the 5 reached by retrying from loadImage, loads the URL
        // unchanged.
        switch (level) {
            case 1:
                newUrl = ImageUrlHelper.withSize(url, 200);
                break;
            case 2:
                newUrl = ImageUrlHelper.withSize(url, 300);
                break;
            case 3:
                newUrl = ImageUrlHelper.withSize(url, 400);
                break;
            case 4:
                newUrl = ImageUrlHelper.withSize(url, 500);
                break;
            default:
                break;
        }

        // Passing the original url, not newUrl, lets the next level's rewrite start from the
        // source URL.
        final VideoImageLoadListener listener = new VideoImageLoadListener(this, level, view, url, fixedSize, width, height);


        AbstractDraweeController controller;
        // Resize options apply only to non-fixed images with both sizes positive; postBindView passes -1, -1,
        // so its loads take the else branch.
        if (!fixedSize && width > 0 && height > 0) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(newUrl))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();

            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(view.getController())
                    .setControllerListener(listener)
                    .build();
        } else {
            controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(newUrl))
                    .setAutoPlayAnimations(false)
                    .setOldController(view.getController())
                    .setControllerListener(listener)
                    .build();
        }
        view.setController(controller);
    }


    /**
     * 显示图片
     *
     * @param fixedSize 是否使用固定大小
     */
    protected void loadImage(final SimpleDraweeView view, final String url, final boolean fixedSize, final int width, final int height) {
        // Starting at level 4 means the first request is sized with 500 and at most one retry,
        // with the unchanged URL, can follow.
        loadImageWithLevel(view, url, fixedSize, width, height, 4);
    }


    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself is the click listener for the whole item view.
        setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        unitSize = ScreenMetrics.getInstance().unitSize;
        // unitSize * 6 / 2 is three units: a unit of 100 gives a 300-wide image area with wrapped
        // height and 20-pixel margins.
        int imgLayoutWidth = unitSize * 6 / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgLayoutWidth, LayoutParams.WRAP_CONTENT);
        params.setMargins(20,20,20,20);
        params.gravity = Gravity.CENTER;
        imgLayout.setLayoutParams(params);

        // Non-fixed with -1 sizes, so the image loads without resize options and the listener does
        // not touch the view's params.
        loadImage(img, cell.optStringParam("itempic"), false, -1, -1);

        // Square heart icon of 6/16 unit; integer division makes a unit of 100 give 37.
        heartImg.setLayoutParams(new RelativeLayout.LayoutParams(unitSize * 6 / 16, unitSize * 6 / 16));

        int count = cell.optIntParam("itemsale");
        // Counts above 10000 are shortened by CommonUtils.formatCount with the 万 suffix; 10000 and
        // below print in full.
        String countText = count > 10000 ? CommonUtils.formatCount(count) + "万" : count + "";
        timesText.setText(countText + "次播放");


        // Shop type C picks one logo drawable; any other value picks the other.
        Drawable logoDr = getResources().getDrawable(cell.optStringParam("shoptype").equals("C") ? R.mipmap.taobao : R.mipmap.tmall);
        logoDr.setBounds(0, 0, unitSize / 3, unitSize / 3);

        // The first of the two leading spaces is replaced on screen by the logo span set on range
        // 0 to 1; the second keeps a gap before the title.
        String titleStr = "  " + cell.optStringParam("itemshorttitle");
        SpannableString ss = new SpannableString(titleStr);
        CenterImageSpan span = new CenterImageSpan(logoDr);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleText.setText(ss);


        descText.setText(cell.optStringParam("itemdesc"));
        // Item price and coupon are read as integers and widened to float; fcode goes through
        // CommonUtils.formatAmount and is parsed back to a float, which throws
        // NumberFormatException if that string is not numeric.
        float itemPrice = cell.optIntParam("itemprice");
        float couponPrice = cell.optIntParam("couponmoney");
        float fcodePrice = Float.valueOf(CommonUtils.formatAmount(cell.optLongParam("fcode")));
        // Formatted like the prices below: 99 minus 10 prints "￥89".
        String price = "￥" + PriceFormatter.format(PriceFormatter.subtract(itemPrice, couponPrice));
        ss = new SpannableString(price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // The size span starts at 1 so the ￥ sign keeps the default size while the digits show at
        // 18dp.
        ss.setSpan(sizeSpan, 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(ss);

        price = "￥" + PriceFormatter.format(itemPrice);
        salePriceText.setText(price);
        // OR-ing the flag keeps existing paint flags and adds the strike-through.
        salePriceText.setPaintFlags(salePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // Both branches set visibility, so a later call never keeps the coupon state from an
        // earlier cell.
        if (couponPrice <= 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            // Coupon label is 1.2 by 0.4 units: a unit of 100 gives 120 by 40.
            params = new LinearLayout.LayoutParams((int) (unitSize * 1.2), (int) (unitSize / 2.5));
            params.gravity = Gravity.CENTER;
            couponText.setLayoutParams(params);
            String couponLabel = PriceFormatter.format(couponPrice) + "元券";
            couponText.setText(couponLabel);
        }


        // Zero or negative fcode hides the label; R.string.fanli_hint formats the amount before
        // the 元 suffix.
        if (fcodePrice <= 0) {
            fcodeText.setVisibility(View.GONE);
        } else {
            fcodeText.setVisibility(View.VISIBLE);
            String fanli = getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fcodePrice)) + " 元";
            fcodeText.setText(fanli);
        }

        // Button is 1.6 by 0.5 units against the parent's right edge: a unit of 100 gives 160 by
        // 50.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (unitSize * 1.6), unitSize / 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnText.setLayoutParams(lp);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // A radius of half a unit equals half the button height, giving fully rounded ends.
        gd.setCornerRadius(unitSize / 2);
        gd.setColors(new int[]{getResources().getColor(R.color.redc), getResources().getColor(R.color.red)});
        btnText.setBackground(gd);
    }
}
