package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.briroza.ny.core.util.ScreenMetrics;
import com.briroza.ny.main.R;

/**
 * A banner image view sized from the screen metrics and filled from the URL stored under "bicon".
 */
public class SingleBannerView extends AppCompatImageView implements com.tmall.wireless.tangram.structure.view.a_2 {

    public SingleBannerView(Context context) {
        super(context, null);
    }

    public SingleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SingleBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBannerSize();
    }

    /**
     * 95% of the screen width by 2.5 units; a 1080px screen with unitSize 100 gives 1026 × 250.
     */
    private void setBannerSize() {
        int width = (int) (ScreenMetrics.getInstance().screenWidth * 0.95);
        int height = (int) (ScreenMetrics.getInstance().unitSize * 2.5);
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(parentParams);
    }

    @Override
    public void a(com.tmall.wireless.tangram.structure.a_2 cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void b(com.tmall.wireless.tangram.structure.a_2 cell) {

    }

    @Override
    public void c(com.tmall.wireless.tangram.structure.a_2 cell) {
        String imgUrl = cell.i("bicon");
        Glide.with(getContext()).load(imgUrl).a(R.mipmap.ic_launcher).into(this);
    }


}
