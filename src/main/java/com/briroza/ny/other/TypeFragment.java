/*
 * Runs a two-pane category screen. On the left are the goods types from GoodsType.getAll plus two
 * fixed entries, one for guess and one for push; the right pane is a child fragment container.
 * Every choice records the selection through mark, which sets the selected flag on the GoodsType
 * objects, and then swaps the right pane through show. The view fields are set by
 * TypeFragment_ViewBinding before initLazy runs. An ad loaded into the top slot makes the close
 * button visible, and closing empties the slot.
 */
package com.briroza.ny.other;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.util.CommonUtils;

/**
 * The type picker of the category tab: "guess you like", the goods pushes and the goods types on
 * the left; the chosen page on the right, under an ad slot. Without a selected type it shows
 * "guess you like".
 */
public class TypeFragment extends BaseLazyLoadFragment {

    ViewGroup mAdvContent;
    View mAdvClose;
    RecyclerView mTypeList;

    private TypeAdapter adapter;

    public void onClick(View view) {
        // Removing the ad view triggers onChildViewRemoved, which hides the close button again.
        if (view.getId() == R.id.type_adv_close) {
            mAdvContent.removeAllViews();
            return;
        }
        // The fixed entries clear the type selection so no type row stays highlighted; any id
        // other than the push entry opens guess.
        mark(null);
        show(view.getId() == R.id.type_push ? new GoodsPushMsgFragment() : new GuessFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type;
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        adapter = new TypeAdapter(R.layout.item_type, GoodsType.getAll());
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodsType type = adapter.getItem(position);
            mark(type);
            show(TypeSubFragment.newInstance(type.getCode()));
        });
        mTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTypeList.setAdapter(adapter);

        // The selection lives on the GoodsType objects, so a rebuilt fragment reopens the type
        // chosen before.
        GoodsType selected = null;
        for (GoodsType type : GoodsType.getAll()) {
            if (type.isSelected()) selected = type;
        }
        // With no selected type the right pane starts on guess.
        show(selected == null ? new GuessFragment() : TypeSubFragment.newInstance(selected.getCode()));

        // The close button shows only while an ad is in the slot.
        mAdvContent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                mAdvClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                mAdvClose.setVisibility(View.GONE);
            }
        });
        // The ad is requested only when the stored switch is 1; otherwise the slot stays empty and
        // the close button stays hidden.
        if (CommonUtils.getAdSwitch(getContext()) == 1) {
            AdLoader.getInstance(getActivity()).loadAd(1, -1, new TypeAdvCallback(this));
        }
    }

    private void mark(GoodsType selected) {
        for (GoodsType type : GoodsType.getAll()) {
            // The comparison is by identity, so passing null clears every flag, and a type is
            // marked only if it is the very object getAll returns.
            type.setSelected(type == selected);
        }
        adapter.notifyDataSetChanged();
    }

    private void show(Fragment page) {
        // replace removes the page shown before, so every choice builds a fresh fragment. commit
        // is asynchronous, so the new page appears after the looper runs.
        getChildFragmentManager().beginTransaction().replace(R.id.type_content, page).commit();
    }
}
