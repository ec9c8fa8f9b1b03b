/*
 * Category tab fragment. onCreateView inflates the layout, binds the clicks through ButterKnife
 * and places a new TypeFragment in category_content. onViewClicked opens the search page, and
 * onDestroyView releases the bindings.
 */
package com.briroza.ny.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briroza.detail.SearchActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Category tab: a search bar over the type picker in category_content.
 */
public class CategoryFragment extends RxFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_category, container, false);
        unbinder = ButterKnife.bind(this, root);
        // replace rather than add, so a recreated view does not stack a second TypeFragment in the
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.category_content, new TypeFragment()).commit();
        return root;
    }

    /** The search bar and its icon both open the search page. */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click listeners set by the binding; unbinder is assigned in onCreateView,
        // which runs before this.
        unbinder.unbind();
    }
}
