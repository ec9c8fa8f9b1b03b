/*
 * Fills DetailActivity's view fields from ids in a source view and attaches click listeners to
 * nine of them; unbind() removes those listeners and nulls every field. The constructor needs the
 * layout already inflated, and unbind() may run only once.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of DetailActivity and sends the clicks of its @OnClick views to onClicked.
 */
public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as already released.
     */
    private DetailActivity target;

    /**
     * Records the views that got listeners, so unbind() clears exactly those.
     */
    private View[] clickViews;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.treasureRadio = Utils.findRequiredViewAsType(source, R.id.detail_title_bb, "field 'treasureRadio'", RadioButton.class);
        target.recommendRadio = Utils.findRequiredViewAsType(source, R.id.detail_title_tj, "field 'recommendRadio'", RadioButton.class);
        target.detailRadio = Utils.findRequiredViewAsType(source, R.id.detail_title_xq, "field 'detailRadio'", RadioButton.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'mBack'", ImageView.class);
        target.backb = Utils.findRequiredViewAsType(source, R.id.detail_backb, "field 'backb'", ImageView.class);
        // Kept as a plain View, so no type check is made.
        target.placeholdView = Utils.findRequiredView(source, R.id.detail_placehold, "field 'placeholdView'");
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_fresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mCollect = Utils.findRequiredViewAsType(source, R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.detail_btm_share, "field 'mShare'", TextView.class);
        target.mPurchase = Utils.findRequiredViewAsType(source, R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
        target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);

        // Built after every field is assigned, so no entry is null.
        clickViews = new View[]{target.mBack, target.backb, target.mCollect, target.mShare, target.mPurchase,
                target.moveTop, target.treasureRadio, target.detailRadio, target.recommendRadio};
        // Each listener receives this binding and the activity; the purchase button and the three
        // radios each get their own DetailTapListener instance.
        target.mBack.setOnClickListener(new DetailActionListener(this, target));
        target.backb.setOnClickListener(new DetailClickListener(this, target));
        target.mCollect.setOnClickListener(new DetailPressListener(this, target));
        target.mShare.setOnClickListener(new DetailSelectListener(this, target));
        target.mPurchase.setOnClickListener(new DetailTapListener(this, target));
        target.moveTop.setOnClickListener(new DetailViewListener(this, target));
        target.treasureRadio.setOnClickListener(new DetailTapListener(this, target));
        target.detailRadio.setOnClickListener(new DetailTapListener(this, target));
        target.recommendRadio.setOnClickListener(new DetailTapListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the views can still be reached below.
        DetailActivity target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their references to the activity and to this binding.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // All fields are nulled, including the five that never had listeners.
        target.treasureRadio = null;
        target.recommendRadio = null;
        target.detailRadio = null;
        target.mBack = null;
        target.backb = null;
        target.placeholdView = null;
        target.headLayout = null;
        target.moveTop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mCollect = null;
        target.mShare = null;
        target.mPurchase = null;
        target.btmLayout = null;
    }
}
