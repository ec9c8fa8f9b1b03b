/*
 * On every scroll, decides whether one row has reached a top offset and moves the view supplied by
 * the subclass between that row and a separate container. When the view sticks, the container is
 * shown; when the view goes back to its row, the container is hidden.
 */
package com.briroza.ny.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes one row of a list stick under the top bar: once the row at {@link #getAdsorbentPosition()}
 * reaches {@link #getTopOffset()}, its view moves into {@link #getParentView()}; scrolling back
 * returns it to the row.
 */
public abstract class SingleAdsorbentListener extends RecyclerView.OnScrollListener {

    /**
     * The view's original parent and index, recorded when the view moves to the container and used
     * to put it back in the same slot.
     */
    private ViewGroup rowParent;
    private int rowIndex;

    public abstract int getAdsorbentHeight();

    public abstract View getAdsorbentView();

    public abstract int getAdsorbentPosition();

    public abstract int getTopOffset();

    public abstract ViewGroup getParentView();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only a LinearLayoutManager is asked for positions here; with any other layout manager
        // the view is left where it is.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = getAdsorbentPosition();
        View row = lm.findViewByPosition(position);
        // The view sticks once the row has scrolled above the first visible item, or when its top
        // in the parent's coordinates is at or above the offset. Example: list top 100, row top 20
        // and offset 150 give 120 ≤ 150, so it sticks.
        boolean stick = lm.findFirstVisibleItemPosition() > position
                || (row != null && recyclerView.getTop() + row.getTop() <= getTopOffset());
        View view = getAdsorbentView();
        ViewGroup container = getParentView();
        if (view == null || container == null) {
            return;
        }
        // The parent checks make each move happen once per crossing, not on every scroll event.
        if (stick && view.getParent() != container) {
            rowParent = (ViewGroup) view.getParent();
            rowIndex = rowParent == null ? 0 : rowParent.indexOfChild(view);
            if (rowParent != null) {
                rowParent.removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getAdsorbentHeight()));
            container.setVisibility(View.VISIBLE);
        } else if (!stick && view.getParent() == container && rowParent != null) {
            container.removeView(view);
            container.setVisibility(View.GONE);
            rowParent.addView(view, rowIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getAdsorbentHeight()));
        }
    }
}
