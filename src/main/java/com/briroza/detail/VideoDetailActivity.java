/*
 * Shows a video's goods from the data extra, first from the list bean and then from the fetched
 * detail, and plays the description as chat bubbles. showGoodsDetail fills the texts and picture
 * and splits the description into chatMessages. startChatTimer arms a two-second countdown while
 * messages remain, and chatIndex and shownChats, the list the adapter was built on, track what has
 * been shown. Share shows the dialog, starts a five-second countdown and fetches the link at once.
 * Buy shows the dialog and only starts a two-second countdown.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.tk.HdkGoodsDetailBean;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.dialog.LoadingDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.http.api.DetailApi;
import com.briroza.ny.core.util.CommonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods of a video (extra "data", a GoodsData JSON): its detail, chat bubbles shown one by one on a
 * timer, share and buy through the link conversion.
 */
public class VideoDetailActivity extends BaseActivity {

    HdkGoodsListDataBean.GoodsData goods;
    HdkGoodsDetailBean goodsDetail;
    /**
     * Replaced, not appended to, by showGoodsDetail, so the detail's description discards the
     * split of the list bean's.
     */
    List<String> chatMessages = new ArrayList<>();
    /**
     * The adapter is built on this very list.
     */
    List<String> shownChats = new ArrayList<>();
    /**
     * Index of the next message to show. startChatTimer stops arming once it reaches the message
     * count.
     */
    int chatIndex;
    BaseQuickAdapter<String, BaseViewHolder> chatAdapter;
    RecyclerView chatListView;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        // A missing or unreadable extra leaves goods null. Then no detail is shown, onStartLoad
        // fetches nothing, and the share and buy taps dereference goods.
        goods = JSON.parseObject(getIntent().getStringExtra("data"), HdkGoodsListDataBean.GoodsData.class);
    }

    @Override
    protected void initView() {
        chatListView = findViewById(R.id.vd_chat_list);
        chatListView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.video_chat_item, shownChats) {
            @Override
            protected void convert(BaseViewHolder holder, String msg) {
                holder.setText(R.id.vd_chat_text, msg);
            }
        };
        chatListView.setAdapter(chatAdapter);
        findViewById(R.id.vd_back).setOnClickListener(v -> finish());
        findViewById(R.id.vd_share).setOnClickListener(v -> {
            showLoading();
            CommonUtils.countdown(5, new VideoDetailCountdownCallback(this, 1))
                    .compose(bindLifecycle(ActivityEvent.STOP)).subscribe();
            // Sent together with the countdown; its callback is tagged video.
            DetailApi.fetchTaobaoLink(goods.getItemid(), new VideoDetailConvertCallback(this, "video"));
        });
        findViewById(R.id.vd_buy).setOnClickListener(v -> {
            showLoading();
            // Buy fetches nothing; the two-second countdown is the only step started here.
            CommonUtils.countdown(2, new VideoDetailCountdownCallback(this, 0))
                    .compose(bindLifecycle(ActivityEvent.STOP)).subscribe();
        });
        if (goods != null) {
            showGoodsDetail(goods);
        }
    }

    @Override
    protected void onStartLoad() {
        if (goods != null) {
            HttpClient.getGoodsDetail(goods.getItemid(), new VideoDetailGoodsCallback(this));
        }
    }

    void showGoodsDetail(com.briroza.ny.core.bean.HdkBean bean) {
        ((TextView) findViewById(R.id.vd_title)).setText(bean.getItemtitle());
        ((TextView) findViewById(R.id.vd_price)).setText("券后￥" + bean.getItemendprice() + "  原价￥" + bean.getItemprice());
        ((TextView) findViewById(R.id.vd_coupon)).setText(bean.getCouponmoney() + "元券");
        // The detail's taobao_image wins when present. List beans, and a detail without that
        // image, use itempic.
        String img = bean instanceof HdkGoodsDetailBean && !TextUtils.isEmpty(((HdkGoodsDetailBean) bean).getTaobao_image())
                ? ((HdkGoodsDetailBean) bean).getTaobao_image() : bean.getItempic();
        Glide.with(this).load(img).into((ImageView) findViewById(R.id.vd_img));
        if (!TextUtils.isEmpty(bean.getItemdesc())) {
            // Splits on runs of the listed punctuation and newlines. A，B。。C! becomes A, B and C,
            // because a run counts as one separator and trailing empties are dropped. A leading
            // separator still yields an empty first message.
            chatMessages = new ArrayList<>(Arrays.asList(bean.getItemdesc().split("[，。！!\\n]+")));
        }
    }

    /** Shows the next chat message after two seconds; VideoDetailPlayTimerCallback rearms it. */
    void startChatTimer() {
        // Returns without arming anything when every message is shown or the list is empty, which
        // ends the chain.
        if (chatIndex >= chatMessages.size()) return;
        // Bound to DESTROY, unlike the STOP-bound share and buy waits, so the chat keeps going
        // while the screen is stopped.
        CommonUtils.countdown(2, new VideoDetailPlayTimerCallback(this))
                .compose(bindLifecycle(ActivityEvent.DESTROY)).subscribe();
    }

    /** The buy delay has passed: the coupon page of the goods opens. */
    void onDelayEnd() {
        CommonUtils.openLink(this, goods.getCouponurl());
    }

    void shareWare(WareBean ware) {
        // The short link is preferred; crllink is used when it is empty.
        String link = TextUtils.isEmpty(ware.getCrslink()) ? ware.getCrllink() : ware.getCrslink();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Name, link and ctoken go on three lines.
        intent.putExtra(Intent.EXTRA_TEXT, ware.getSname() + "\n" + link + "\n" + ware.getCtoken());
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    void dismissLoading() {
        // Only a null check; the dialog may already be closed when this runs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
