/*
 * Shows one kind of the logged-in user's orders. newInstance stores the kind in the fragment's
 * arguments. onCreateView inflates the layout, keeps the status text and attaches an adapter
 * showing each order's id and title. onViewCreated reads the stored user and, if there is one,
 * requests page 1 of that kind, handing the reply to OrderListCallback. showStatus shows or hides
 * a message in place of the list.
 */
package com.briroza.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.OrderBean;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The logged-in user's orders of one type (argument "type").
 */
public class OrderListFragment extends Fragment {

    List<OrderBean> orderList;

    BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;

    private TextView statusView;

    /**
     * Passing the type through arguments lets the fragment read it again after the system
     * recreates it, which a plain field would not survive.
     */
    static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Kept as a field because showStatus, called later, writes to it.
        statusView = root.findViewById(R.id.order_list_status);
        RecyclerView recyclerView = root.findViewById(R.id.order_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OrderBean order) {
                holder.setText(R.id.order_item_id, order.getOrderId())
                        .setText(R.id.order_item_title, order.getTitle());
            }
        };
        recyclerView.setAdapter(orderAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserManager userManager = new UserManager();
        UserBean user = userManager.getUser();
        // The manager is released right after the user is read, before the login check.
        userManager.release();
        if (user == null) {
            // Without a user no request is made, and the status view shows the message instead.
            showStatus(0, BaseActivity.STATE_EMPTY, "请先登录");
            return;
        }
        HttpClient.getOrders(user.getPid(), user.getUtoken(), getArguments().getInt("type"), 1, new OrderListCallback(this));
    }

    final void showStatus(int type, int state, String msg) {
        statusView.setText(msg);
        // Only STATE_EMPTY makes the message visible; every other state hides it, whatever msg
        // holds.
        statusView.setVisibility(state == BaseActivity.STATE_EMPTY ? View.VISIBLE : View.GONE);
    }
}
