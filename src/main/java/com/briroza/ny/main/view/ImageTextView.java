/*
 * Shows an image above a title for a Tangram cell. The constructor inflates the layout, finds the
 * drawee and text views, styles the text and sizes the image square once. postBindView reads title
 * and imgUrl on each bind and passes the URL to the static loadImage, which builds a Fresco
 * controller for the drawee. cellInited makes the cell handle clicks.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageTextView extends LinearLayout implements ITangramViewLifeCycle {

    private SimpleDraweeView bannerImage;
    private TextView bannerName;
    /**
     * Values from the latest bind; they are written and read only in postBindView.
     */
    private String imageUrl, title;
    private int imageSize;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.tg_tj_header_img_text, this);
        // Square edge of 0.8 unit sizes, truncated, e.g. unitSize 150 gives 120 pixels.
        imageSize = (int) (ScreenMetrics.getInstance().unitSize * 0.8);

        bannerImage = findViewById(R.id.tg_tj_header_banner_img);
        bannerName = findViewById(R.id.tg_tj_header_banner_name);
        bannerName.setGravity(Gravity.CENTER);
        bannerName.setTextColor(getResources().getColor(R.color.darkgray));
        // The one-argument setTextSize takes scaled pixels, so 14 follows the user's font scale.
        bannerName.setTextSize(14);
        bannerImage
                .setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
    }

    /**
     * Static, so any drawee view can be pointed at a URL. The cast requires the builder returned
     * here to be a PipelineDraweeControllerBuilder, otherwise it throws ClassCastException.
     */
    public static void loadImage(SimpleDraweeView view, String url, boolean autoPlayAnimations) {
        SimpleDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
        // Passing the current controller lets Fresco reuse it rather than allocate a new one on
        // every bind.
        builder.setOldController(view.getController());
        PipelineDraweeControllerBuilder pipelineBuilder = (PipelineDraweeControllerBuilder) builder;
        // When true, animated images start playing once loaded; postBindView always passes true.
        pipelineBuilder.setAutoPlayAnimations(autoPlayAnimations);
        view.setController(pipelineBuilder.build());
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
        title = cell.optStringParam("title");
        imageUrl = cell.optStringParam("imgUrl");

        bannerName.setText(title);
        loadImage(bannerImage, imageUrl, true);
    }
}
