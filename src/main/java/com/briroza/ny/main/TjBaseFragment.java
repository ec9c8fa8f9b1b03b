/*
 * Builds a Tangram-driven list page: a subclass supplies a RecyclerView and a key, and the
 * fragment fills that view with cells described by a JSON template. On activity creation it
 * registers every custom cell view, builds and binds the engine, then loads the template, remote
 * by default or from a local asset. The template load then runs loadContent, which starts with
 * banner data. Each network step reports to a Tj* callback class that receives this fragment, so
 * those callbacks and this class share the package-private fields (lists, netCells, pageIndex,
 * templates, engine, refreshLayout). Clicks on rendered cells come back through onItemClick, which
 * maps cell type or params to a target screen.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.detail.BannerListActivity;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.DtkRankListActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.VideoDetailActivity;
import com.briroza.detail.VideoListActivity;
import com.briroza.ny.core.net.ItemClickListener;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.BannerBean;
import com.briroza.ny.core.bean.HdkRankBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.type.ActivityType;
import com.briroza.ny.core.type.ItemStyle;
import com.briroza.ny.core.type.ShopType;
import com.briroza.ny.core.support.EngineListener;
import com.briroza.ny.core.util.AppLinkUtils;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.view.AdvContentView;
import com.briroza.ny.main.view.BannerImageView;
import com.briroza.ny.main.view.CenterBottomTextImageView;
import com.briroza.ny.main.view.CenterTopOneTextImageView;
import com.briroza.ny.main.view.CenterTopTextImageView;
import com.briroza.ny.main.view.CjbkHeaderView;
import com.briroza.ny.main.view.CjfBottomView;
import com.briroza.ny.main.view.CjfHeaderView;
import com.briroza.ny.main.view.CnxhHeaderView;
import com.briroza.ny.main.view.CountDown2View;
import com.briroza.ny.main.view.CountDownView;
import com.briroza.ny.main.view.GoodsItemView;
import com.briroza.ny.main.view.GoodsItemViewHorizontalStyle;
import com.briroza.ny.main.view.GoodsItemViewSecondStyle;
import com.briroza.ny.main.view.ImageTextView;
import com.briroza.ny.main.view.ListHeaderView;
import com.briroza.ny.main.view.RobGoodsItem2View;
import com.briroza.ny.main.view.RobGoodsItem3View;
import com.briroza.ny.main.view.RobGoodsItemView;
import com.briroza.ny.main.view.SingleBannerView;
import com.briroza.ny.main.view.SingleImageView;
import com.briroza.ny.main.view.SingleTextView;
import com.briroza.ny.main.view.TjHeaderView;
import com.briroza.ny.main.view.VideoListView;
import com.briroza.ny.main.view.XsmsHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses provide the cache key and the RecyclerView; pull-to-refresh and load-more are off by
 * default and the remote template is on, each switchable by overriding a flag method.
 */
public abstract class TjBaseFragment extends BaseLazyLoadFragment implements ItemClickListener {

    /**
     * Data lists kept for click handling: onItemClick indexes rankList and videoGoodsList by
     * cell.pos, so each must match the order of the cells built from it.
     */
    List<BannerBean> bannerList;
    JSONArray netCells;
    List<HdkGoodsListDataBean.GoodsData> videoGoodsList;
    List<HdkRankBean> rankList;
    /**
     * Page number for rank goods requests; reset to 1 by loadTemplate and by loadMore when no
     * cards exist, and passed unchanged to fetchRankGoods.
     */
    int pageIndex = 1;

    /**
     * Null until onActivityCreated builds it, which is why onDestroy checks it before destroying.
     */
    TangramEngine engine;

    /**
     * Set only when refresh is enabled and the RecyclerView's direct parent is a
     * SmartRefreshLayout; otherwise it stays null.
     */
    SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * Taken from getCacheKey(); it names both the remote template file and the local file
     * "local_<key>.json".
     */
    private String templateKey;
    /**
     * Requests the first page of rob goods; the response is handled by TjRobCallback with this
     * fragment.
     */
    final void loadRobData() {
        CommonUtils.log("loadRobData()");
        HttpClient.fetchRobGoods(1, new TjRobCallback(this));
    }
    /**
     * Two placeholders, filled by loadTemplate with templateKey and then
     * CommonUtils.getTemplateSuffix(); key "tj" yields a file named net_tj_<suffix>.json.
     */
    private String templateUrlFormat = "https://cdn.template-host.example/app/template/net_%s_%s.json";
    JSONArray templateArray;
    /**
     * Requests video goods; the result goes to TjVideoCallback with this fragment.
     */
    final void loadVideoData() {
        CommonUtils.log("loadVideoData()");

        HttpClient.fetchVideoGoods(1, 2, new TjVideoCallback(this));
    }
    /**
     * An empty key makes onActivityCreated return before any setup, so nothing is loaded.
     */
    protected abstract String getCacheKey();

    /**
     * A null view likewise stops all setup in onActivityCreated.
     */
    protected abstract RecyclerView getRecyclerView();

    /**
     * A null bean is ignored; otherwise the detail screen gets the item id, the scaled fcode and a
     * shop type, then the item open is tracked.
     */
    private void openDetail(HdkRankBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("sid", bean.getItemid());
        // 将 fcode * 100 再传给详情页
        intent.putExtra("fcode", Float.parseFloat(CommonUtils.formatNumber(bean.getFcode())) * 100f);
        // Shop type "B" maps to ShopType.TM; any other value maps to ShopType.TB.
        intent.putExtra("shop_type", (bean.getShoptype().equals("B") ? ShopType.TM : ShopType.TB).getValue());
        startActivityForResult(intent, 2019);
        ActionTracker.trackItem(1, bean.getItemid());
    }

    /**
     * Opens MaterialActivity with the cell's materialId and materialName as "mid" and "title".
     */
    private void openMaterial(String mid, String title) {
        Intent it = new Intent(getContext(), MaterialActivity.class);
        it.putExtra("mid", mid);
        it.putExtra("title", title);
        startActivity(it);
    }

    /**
     * Entry point of the load chain; either route ends in loadContent once a template is
     * available.
     */
    protected void loadTemplate() {
        pageIndex = 1;
        if (isRemoteTemplateEnabled()) {
            String url = String.format(templateUrlFormat, templateKey, CommonUtils.getTemplateSuffix());
            HttpClient.get(url, new TjRemoteTemplateCallback(this));
        } else {
            loadLocalTemplate();
        }
    }
    /**
     * Content loading always starts with banners; later steps run from the callbacks.
     */
    final void loadContent() {
        loadBannerData();
    }
    private void loadBannerData() {
        CommonUtils.log("loadBannerData()");
        HttpClient.fetchBanners(new TjBannerCallback(this));
    }
    /**
     * Each bean is serialized with fastjson and reparsed as an org.json object so a "type" field
     * can be added; the type is the card's itemType param, which picks the registered view for the
     * new cells.
     */
    void addFlowItems(List<HdkRankBean> list, @NonNull Card card) {
        JSONArray jsonArray = new JSONArray();
        // A JSONException ends the loop, but items converted before it are still added to the card
        // below.
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject(JSON.toJSONString(list.get(i)));
                jsonObject.put("type", card.optStringParam("itemType"));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 解析好以后，添加到线上模板中
        card.addCells(engine.parseComponent(jsonArray));
        // Runs even for an empty list, so the card is notified and refreshing still stops.
        card.notifyDataChange();

        stopRefreshing();
    }
    /**
     * Needs a context; without one it logs and returns, and no content is loaded.
     */
    final void loadLocalTemplate() {
        if (getContext() == null) {
            CommonUtils.log("加载本地模板：getContext() is null");
            return;
        }
        // Reads the asset named from templateKey; empty content skips parsing and loading
        // entirely.
        String content = new String(CommonUtils.readLocalFile(getContext(), String.format("local_%s.json", templateKey)));
        if (!TextUtils.isEmpty(content)) {
            try {
                localTemplate = new JSONObject(content);
                // getString throws if "templateName" is missing, so loadContent is skipped in that
                // case too.
                CommonUtils.log("使用本地模板 = " + localTemplate.getString("templateName"));
                loadContent();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the step with the exception message (empty when ex is null), shows a load-failure toast
     * and ends any open refresh as failed; statusCode is not used.
     */
    void handleLoadError(String step, int statusCode, Exception ex) {
        CommonUtils.log(step + ":" + (ex == null ? "" : ex.getMessage()));
        CommonUtils.showToast("网络加载失败");
        finishRefresh(false);
    }

    /**
     * Mutates netCells in place: each cell whose "load" starts with "makeup:" receives an "items"
     * array taken from content under the text after the first colon. For example, "makeup:robList"
     * reads content["robList"]. A missing array or a non-object element throws JSONException to
     * the caller.
     */
    void fillTemplate(JSONObject content, JSONArray netCells)
            throws JSONException {
        for(int i = 0; i < netCells.length(); i++) {
            JSONObject cell = netCells.getJSONObject(i);
            if (cell.has("load") && cell.getString("load").startsWith("makeup:")) {
                String key = cell.getString("load");
                JSONArray items;
                // RobGoodsItemView cells get the array passed through CommonUtils.groupItems with
                // 3; all other types use the array unchanged.
                if (cell.getString("itemType").equals("RobGoodsItemView")) {
                    items = CommonUtils.groupItems(content.getJSONArray(key.substring(key.indexOf(":") + 1)), 3);
                } else {
                    items = content.getJSONArray(key.substring(key.indexOf(":") + 1));
                }
                for(int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // Tags every item with the cell's itemType so Tangram renders it with the view
                    // registered under that name.
                    item.put("type", cell.getString("itemType"));
                }
                CommonUtils.log("cells:" + items.toString());
                cell.put("items", items);
            }
        }
    }

    /**
     * Closes only the animation that is currently opening, header for refresh and footer for
     * load-more; with no refreshLayout only the progress bar is touched.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            RefreshState refreshLayoutState = refreshLayout.getState();
            if (refreshLayoutState.isHeader && refreshLayoutState.isOpening) {
                refreshLayout.finishRefresh(success);
            } else if (refreshLayoutState.isFooter && refreshLayoutState.isOpening) {
                refreshLayout.finishLoadMore(success);
            }
        }
        // Requires createLoadingBar to have run, because progressBar is otherwise null.
        progressBar.setVisibility(View.GONE);
    }
    /**
     * With no cards it restarts the whole content chain from page 1; otherwise it requests the
     * next rank page into the last card.
     */
    final void loadMore(boolean isRefresh) {
        List<Card> cards = engine.getGroupBasicAdapter().getGroups();
        if (cards == null || cards.size() == 0) {
            // 没有卡片时从第一页重新加载
            pageIndex = 1;
            loadContent();
            refreshLayout.finishLoadMore();
            return;
        }
        // Paging uses only the last card, and only when it is a StaggeredCard (container-waterfall); otherwise no
        // request is sent.
        Card card = cards.get(cards.size() - 1);
        if (card instanceof com.tmall.wireless.tangram.structure.card.StaggeredCard) {
            if (!isRefresh) {
                // Only in the load-more path, not on refresh, is the card's aspect ratio stored
                // before new cells arrive.
                card.storeAspectRatio();
            }
            // pageIndex is not changed here, so any advance to the next page happens outside this
            // method.
            HttpClient.fetchRankGoods(1, pageIndex, new TjRankCallback(this, card));
        }
    }

    private void stopRefreshing() {
        finishRefresh(true);
    }
    /**
     * Adds a centered, initially hidden spinner on top of the activity's content view;
     * getActivity() must be non-null here.
     */
    private void createLoadingBar() {
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        getActivity().addContentView(progressBar, params);
    }
    /**
     * Holds the parsed local template after loadLocalTemplate succeeds.
     */
    JSONObject localTemplate;
    protected boolean isRefreshEnabled() {
        return false;
    }
    /**
     * Both listeners wrap this fragment; load-more is enabled only when isLoadMoreEnabled()
     * returns true.
     */
    private void setupRefresh() {
        if (isRefreshEnabled()) {
            if (recyclerView.getParent() instanceof SmartRefreshLayout) {
                refreshLayout = (SmartRefreshLayout) recyclerView.getParent();
                refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
                refreshLayout.setOnRefreshListener(new TjRefreshListener(this));
                refreshLayout.setOnLoadMoreListener(new TjLoadMoreListener(this));
            }
        }
    }

    JSONObject remoteTemplate;
    protected boolean isLoadMoreEnabled() {
        return false;
    }
    protected boolean isRemoteTemplateEnabled() {
        return true;
    }
    /**
     * Checks run in order, so a cell whose stringType matches a rob or goods style never reaches
     * the materialId, activityType or btype branches.
     */
    @Override
    public void onItemClick(View view, BaseCell cell, int type) {
        // All three rob styles open the detail screen with only the cell's goodsId.
        if (cell.stringType.equals(ItemStyle.ROB_ITEM.getValue()) ||
                cell.stringType.equals(ItemStyle.ROB2_ITEM.getValue()) ||
                cell.stringType.equals(ItemStyle.ROB3_ITEM.getValue())) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", cell.optStringParam("goodsId"));
            startActivity(intent);
        } else if (cell.stringType.equals(ItemStyle.GOODS_ITEM_STYLE.getValue())){
            // rankList must be loaded and must contain index cell.pos.
            openDetail(rankList.get(cell.pos));
        } else if (cell.stringType.equals(ItemStyle.GOODS_ITEM_HOR_STYLE.getValue())) {
            openDetail(rankList.get(cell.pos));
        } else if (cell.stringType.equals(ItemStyle.VIDEO_LIST.getValue())) {
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            // The video item at cell.pos is passed to the detail screen as a JSON string.
            intent.putExtra("data", JSON.toJSONString(videoGoodsList.get(cell.pos)));
            startActivity(intent);
        } else if (cell.stringType.equals(ItemStyle.GOODS_ITEM.getValue())){
            openDetail(rankList.get(cell.pos));
        } else if (cell.hasParam("materialId")){
            openMaterial(cell.optStringParam("materialId"), cell.optStringParam("materialName"));
        } else if (cell.hasParam("activityType")) {
            // H5 is handled first and returns; DETAIL also returns; any other activity type not
            // listed does nothing.
            int activityType = cell.optIntParam("activityType");
            if (activityType == ActivityType.H5.getValue()) {
                String link = cell.optStringParam("link");
                String title = cell.optStringParam("title");
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", title);
                intent.putExtra("link", link);
                startActivity(intent);
                return;
            }
            Intent intent = null;
            if (activityType == ActivityType.BABY.getValue()) {
                intent = new Intent(getContext(), BabyActivity.class);
            } else if (activityType == ActivityType.NINE.getValue()) {
                intent = new Intent(getContext(), NineActivity.class);
            } else if (activityType == ActivityType.DETAIL.getValue()) {
                CommonUtils.log(cell.pos + "");
                openDetail(rankList.get(cell.pos));
                return;
            } else if (activityType == ActivityType.MIAOSHA.getValue()) {
                intent = new Intent(getContext(), MiaoshaActivity.class);
            } else if (activityType == ActivityType.VIDEOLIST.getValue()) {
                intent = new Intent(getContext(), VideoListActivity.class);
            } else if (activityType == ActivityType.DTKRANKLIST.getValue()) {
                intent = new Intent(getContext(), DtkRankListActivity.class);
            } else {
                return;
            }
            startActivity(intent);
        } else if (cell.hasParam("btype")) {
            // btype selects the action: 0 opens "links", 1 parses "shops" as a WareBean, 2 opens a
            // banner list, 3 opens a non-empty link, 4 opens an app or web page; other values do
            // nothing.
            int btype = cell.optIntParam("btype");
            if (btype == 0) {
                CommonUtils.openLink(getContext(), cell.optStringParam("links"));
            } else if (btype == 1) {
                String shops = cell.optStringParam("shops");
                if (TextUtils.isEmpty(shops)) {
                    return;
                }
                // An empty "shops" string or a parse result of null ends the click without opening
                // anything.
                WareBean bean = JSON.parseObject(shops, WareBean.class);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(bean));
                startActivity(intent);
            } else if (btype == 2) {
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // "links" must hold an integer here; a non-numeric value makes Integer.parseInt
                // throw NumberFormatException.
                intent.putExtra("section" , Integer.parseInt(cell.optStringParam("links")));
                intent.putExtra("title", cell.optStringParam("bname"));
                startActivity(intent);
            } else if (btype == 3) {
                String link = cell.optStringParam("links");
                if (!TextUtils.isEmpty(link)) {
                    CommonUtils.openLink(getContext(), link);
                }
            } else if (btype == 4) {
                String link = cell.optStringParam("links");
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // When AppLinkUtils reports the app installed, the link opens there; otherwise it
                // loads in H5Activity under the "url" extra.
                if (AppLinkUtils.isAppInstalled(getContext())) {
                    AppLinkUtils.openInApp(getActivity(), link);
                } else {
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("title", "拼多多");
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the key and view are checked first, refresh and spinner setup come next,
        // and the engine is built and bound before loadTemplate because callbacks and addFlowItems
        // use engine.
        super.onActivityCreated(savedInstanceState);
        templateKey = getCacheKey();
        recyclerView = getRecyclerView();

        if (TextUtils.isEmpty(templateKey) || recyclerView == null) {
            return;
        }
        setupRefresh();

        createLoadingBar();

        TangramBuilder.InnerBuilder reg = TangramBuilder.newInnerBuilder(getContext());
        // Each view is registered under its simple class name. Template itemType strings, such as
        // "RobGoodsItemView" checked in fillTemplate, must match these names exactly, so
        // renaming a class breaks its templates.
        reg.registerCell(SingleBannerView.class.getSimpleName(), SingleBannerView.class);
        reg.registerCell(ImageTextView.class.getSimpleName(), ImageTextView.class);
        reg.registerCell(BannerImageView.class.getSimpleName(), BannerImageView.class);
        reg.registerCell(VideoListView.class.getSimpleName(), VideoListView.class);
        reg.registerCell(TjHeaderView.class.getSimpleName(), TjHeaderView.class);
        reg.registerCell(AdvContentView.class.getSimpleName(), AdvContentView.class);
        reg.registerCell(GoodsItemView.class.getSimpleName(), GoodsItemView.class);
        reg.registerCell(SingleTextView.class.getSimpleName(), SingleTextView.class);
        reg.registerCell(SingleImageView.class.getSimpleName(), SingleImageView.class);
        reg.registerCell(CenterTopTextImageView.class.getSimpleName(), CenterTopTextImageView.class);
        reg.registerCell(CenterBottomTextImageView.class.getSimpleName(), CenterBottomTextImageView.class);
        reg.registerCell(GoodsItemViewSecondStyle.class.getSimpleName(), GoodsItemViewSecondStyle.class);
        reg.registerCell(CountDownView.class.getSimpleName(), CountDownView.class);
        reg.registerCell(RobGoodsItemView.class.getSimpleName(), RobGoodsItemView.class);
        reg.registerCell(ListHeaderView.class.getSimpleName(), ListHeaderView.class);
        reg.registerCell(CnxhHeaderView.class.getSimpleName(), CnxhHeaderView.class);
        reg.registerCell(CenterTopOneTextImageView.class.getSimpleName(), CenterTopOneTextImageView.class);
        reg.registerCell(CountDown2View.class.getSimpleName(), CountDown2View.class);
        reg.registerCell(RobGoodsItem2View.class.getSimpleName(), RobGoodsItem2View.class);
        reg.registerCell(CjbkHeaderView.class.getSimpleName(), CjbkHeaderView.class);
        reg.registerCell(XsmsHeaderView.class.getSimpleName(), XsmsHeaderView.class);
        reg.registerCell(RobGoodsItem3View.class.getSimpleName(), RobGoodsItem3View.class);
        reg.registerCell(CjfHeaderView.class.getSimpleName(), CjfHeaderView.class);
        reg.registerCell(CjfBottomView.class.getSimpleName(), CjfBottomView.class);
        reg.registerCell(GoodsItemViewHorizontalStyle.class.getSimpleName(), GoodsItemViewHorizontalStyle.class);

        // After build no more cell types can be registered, so every view a template names must be
        // listed above.
        engine = reg.build();
        engine.bindView(recyclerView);
        // Routes cell clicks through EngineListener, which receives this fragment as its
        // ItemClickListener.
        engine.addSimpleClickSupport(new EngineListener(this));
        recyclerView.addOnScrollListener(scrollListener);
        // Starts the chain from template to banners to content; refreshLayout, progressBar and
        // engine are all ready by this point.
        loadTemplate();
    }

    @Override
    public void onDestroy() {
        // Destroying the engine releases its binding to the RecyclerView; it is skipped if setup
        // returned early.
        super.onDestroy();
        if (engine != null) {
            engine.destroy();
        }
    }
}
