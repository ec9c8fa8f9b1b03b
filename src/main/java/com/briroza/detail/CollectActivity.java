/*
 * Lists locally stored wares that accepts() lets through, reading them through WareDao on every
 * onResume so changes made in DetailActivity show on return; accepts() and getTitleRes() are
 * protected, so a subclass can reuse the screen with another filter and title.
 */
package com.briroza.detail;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dao.WareDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected products stored by DetailActivity; a tap opens the product again.
 */
public class CollectActivity extends BaseActivity {

    private BaseQuickAdapter<WareBean, BaseViewHolder> adapter;

    protected boolean accepts(WareBean ware) {
        return ware.isCollected();
    }

    protected int getTitleRes() {
        return R.string.screens_collect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.collect_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.collect_title)).setText(getTitleRes());
        // Created without data; onResume supplies the list, so initViews must run before it.
        adapter = new BaseQuickAdapter<WareBean, BaseViewHolder>(R.layout.item_collect) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WareBean ware) {
                holder.setText(R.id.collect_item_title, ware.getSname())
                        .setText(R.id.collect_item_price, "¥" + ware.getSprice());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // The stored WareBean itself is sent back as JSON in the data extra.
            intent.putExtra("data", JSON.toJSONString(adapter.getItem(position)));
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.collect_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty layout shows whenever the filter leaves nothing.
        adapter.setEmptyView(R.layout.layout_screens_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new DAO is opened on each resume and closed as soon as the rows are read.
        WareDao wareDao = new WareDao();
        List<WareBean> wares = new ArrayList<>();
        for (WareBean ware : wareDao.findAll()) {
            if (accepts(ware)) wares.add(ware);
        }
        wareDao.close();
        // Replaces the whole list, so removed collections vanish on return.
        adapter.setNewData(wares);
    }
}
