/*
 * Shows the logged-in user's prize records in a list. initViews builds the adapter, the tap
 * handling and the empty view. onStartLoad then fetches the records with the user's pid and token
 * and hands the parsed CopPrize list to PrizeRecordCallback. A tap opens the tapped prize's curl
 * through CommonUtils.openLink.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.rotary.CopPrize;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The logged-in user's prizes from the lucky wheel; a tap opens the prize's page.
 */
public class LuckyRotaryRecordActivity extends BaseActivity {

    @BindView(R.id.rotary_record_recycler)
    RecyclerView mRecyclerView;

    List<CopPrize> records;

    BaseQuickAdapter<CopPrize, BaseViewHolder> adapter;

    @OnClick(R.id.rotary_record_back)
    public void onClicked(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new BaseQuickAdapter<CopPrize, BaseViewHolder>(R.layout.item_prize_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CopPrize prize) {
                holder.setText(R.id.prize_item_title, prize.getTitle()).setText(R.id.prize_item_time, prize.getTime());
                ImageLoader.load(getContext(), prize.getPic(), true, false, true, true, (ImageView) holder.getView(R.id.prize_item_img));
            }
        };
        // The tapped position indexes records, not the adapter's own data, so records must hold
        // the same prizes, in the same order, as the rows on screen.
        adapter.setOnItemClickListener((a, v, position) -> CommonUtils.openLink(this, records.get(position).getCurl()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // BaseQuickAdapter shows this layout whenever its data is empty, so it stays visible until
        // a non-empty list arrives.
        adapter.setEmptyView(R.layout.layout_screens_empty);
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        UserBean user = new UserManager().getUser();
        // Without a stored user no request is sent, so the list keeps showing the empty layout.
        if (user == null) {
            return;
        }
        HttpClient.getPrizeRecords(user.getPid(), user.getUtoken(), new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                // The reply body must be a JSON array; parseArray maps each element to a CopPrize,
                // and a fresh PrizeRecordCallback receives the whole list.
                new PrizeRecordCallback(LuckyRotaryRecordActivity.this).onList(JSON.parseArray(data, CopPrize.class));
            }
        });
    }
}
