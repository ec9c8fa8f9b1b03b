package com.briroza.ny.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.center.view.MyAdvContentView;
import com.briroza.ny.center.view.MyHeaderStyle2View;
import com.briroza.ny.center.view.MyHeaderStyle3View;
import com.briroza.ny.center.view.MyHeaderView;
import com.briroza.ny.center.view.MyImageTextView;
import com.briroza.ny.center.view.MyItemHeaderView;
import com.briroza.ny.center.view.MySingleBannerView;
import com.briroza.detail.CollectActivity;
import com.briroza.detail.ExchangeActivity;
import com.briroza.detail.HistoryActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.InfoActivity;
import com.briroza.detail.LoginActivity;
import com.briroza.detail.MessageActivity;
import com.briroza.detail.OrderCommitActivity;
import com.briroza.detail.OrderListActivity;
import com.briroza.detail.SchoolActivity;
import com.briroza.detail.SettingActivity;
import com.briroza.detail.ShareActivity;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.ItemClickListener;
import com.briroza.ny.core.support.EngineListener;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.AppJumper;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.NetworkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyBaseFragment extends BaseLazyLoadFragment implements ItemClickListener {

    private String remoteTemplateUrl = "https://cdn.templates.example/app/template/net_%s_%s.json";

    private SmartRefreshLayout refreshLayout;
    private TangramEngine engine;
    private ProgressBar progressBar;

    UserBean user;
    boolean loggedIn = false;
    int unreadCount = 0;
    private String templateName;

    boolean templateReady = false;

    JSONObject templateData;

    private RecyclerView recyclerView;
    UserManager userManager;

    private MessageLoader messageLoader;

    @Override protected void onVisible() { super.onVisible(); }

    @Override protected void onInvisible() { super.onInvisible(); }

    @Override protected int getLayoutId() { return 0; }

    protected abstract String getTemplateName();

    protected abstract RecyclerView getRecyclerView();

    /**
     * 加载数据
     */
    protected void loadData(){
        if(isRemoteTemplate()) {
            HttpClient.get(String.format(remoteTemplateUrl, templateName, CommonUtils.getAppVersion()), new RemoteTemplateCallback(this));
        }else{
            loadLocalTemplate();
        }
    }

    /**
     * 是否启用下拉刷新
     */
    protected boolean isPullEnabled(){
        return false;
    }

    /**
     * 是否远程模板，默认远程
     */
    protected boolean isRemoteTemplate(){
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        templateName = getTemplateName();
        recyclerView = getRecyclerView();
        if(!TextUtils.isEmpty(templateName) && recyclerView != null){
            setupRefreshLayout();
            addProgressBar();
            TangramBuilder.InnerBuilder registry = TangramBuilder.newInnerBuilder(getContext());
            registry.registerCell(MyHeaderView.class.getSimpleName(), MyHeaderView.class);
            registry.registerCell(MyHeaderStyle2View.class.getSimpleName(), MyHeaderStyle2View.class);
            registry.registerCell(MyHeaderStyle3View.class.getSimpleName(), MyHeaderStyle3View.class);
            registry.registerCell(MyImageTextView.class.getSimpleName(), MyImageTextView.class);
            registry.registerCell(MyItemHeaderView.class.getSimpleName(), MyItemHeaderView.class);
            registry.registerCell(MySingleBannerView.class.getSimpleName(), MySingleBannerView.class);
            registry.registerCell(MyAdvContentView.class.getSimpleName(), MyAdvContentView.class);
            engine = registry.build();
            engine.bindView(recyclerView);
            engine.addSimpleClickSupport(new EngineListener(this));
            recyclerView.addOnScrollListener(scrollListener);
            messageLoader = new MessageLoader();
            userManager = new UserManager();
            loadMessage();
            refreshLogin();
            loadData();
        }
    }

    private void openLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3001);
    }

    private void requestUserInfo() {
        String pid = user.getPid();
        String utoken = user.getUtoken();
        NetworkUtil.execute(new CnameCallback(this, pid, utoken));
    }

    final void updateHeaderItems(){
        try {
            JSONArray templateArray = templateData.getJSONArray("template");
            for (int i = 0; i < templateArray.length(); i++) {
                JSONObject view = (JSONObject) templateArray.get(i);
                if (view.has("itemType") && view.getString("itemType").startsWith("MyHeader")) {
                    if(loggedIn){
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("login", 1);
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("phone", user.getPhone());
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("points", user.getPoints());
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("soon", user.getWpoints());
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("total", user.getAmount());
                    }else {
                        ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(0)).put("login", 0);
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateUnreadCount();
    }

    private void setupRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) recyclerView.getParent();
        refreshLayout.setEnableRefresh(isPullEnabled());
        refreshLayout.setEnableLoadMore(isPullEnabled());
        if(isPullEnabled() && recyclerView.getParent() instanceof SmartRefreshLayout) {
            refreshLayout.setOnRefreshListener(new MyRefreshListener(this));
            refreshLayout.setOnLoadMoreListener(new MyLoadMoreListener(this));
        }
    }

    /**
     * 加载本地模版
     */
    final void loadLocalTemplate(){

        if(getContext() == null){
            return;
        }

        String content = new String(CommonUtils.readLocalFile(getContext(), String.format("local_%s.json", templateName)));
        if(!TextUtils.isEmpty(content)){
            try {
                templateData = new JSONObject(content);
                CommonUtils.log("使用本地模板");
                updateHeaderItems();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static void requestData(MyBaseFragment fragment, final String pid, String utoken, String cname) {
        HttpClient.request(pid, utoken, cname, new UserInfoCallback(fragment));
    }

    private void openOrderList(int type){
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void loadMessage(){
        CommonUtils.log("***loadMessage");
        messageLoader.loadMessageCount(new MessageCountCallback(this));
    }

    private void refreshLogin(){
        CommonUtils.log("***initLogin");
        this.user = userManager.getUser();
        if(user == null){
            loggedIn = false;
            if(templateReady){
                updateHeaderItems();
            }
        }else{
            if(TextUtils.isEmpty(user.getPhone()) || TextUtils.isEmpty(user.getPid()) || TextUtils.isEmpty(user.getUtoken())){
                loggedIn = false;
                user = null;
                if(templateReady){
                    updateHeaderItems();
                }
            }else{
                loggedIn = true;
                if(templateReady){
                    updateHeaderItems();
                }
                requestUserInfo();
            }
        }

    }

    final void updateUnreadCount(){
        try {
            JSONArray templateArray = templateData.getJSONArray("template");
            for (int i = 0; i < templateArray.length(); i++) {
                JSONObject view = (JSONObject) templateArray.get(i);
                if (view.has("itemType") && view.getString("itemType").equals("MyImageTextView")) {
                    JSONArray itemArray = view.getJSONArray("items");
                    for(int j = 0; j < itemArray.length(); j++){
                        if(((JSONObject)itemArray.get(j)).has("unread")){
                            ((JSONObject) ((JSONObject) templateData.getJSONArray("template").get(i)).getJSONArray("items").get(j)).put("unread", unreadCount);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            ((BaseActivity) getActivity()).showUnreadCount(unreadCount);
        }catch (Exception e){
            e.printStackTrace();
        }

        applyTemplate();
    }

    private void applyTemplate(){
        templateReady = true;
        try {
            engine.setData(templateData.getJSONArray("template"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addProgressBar(){
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        getActivity().addContentView(progressBar, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 456) {
            data.getBooleanExtra("checked", false);
        }else if(resultCode == 900 || resultCode == 999){
            if(data == null){
                return;
            }

            if(data.getBooleanExtra("state", false) || data.getBooleanExtra("logout", false)){
                refreshLogin();
            }else if(data.getBooleanExtra("login", false)){
                openLogin();
            }
        }else if(resultCode == 789 || resultCode == 890){
            if(data == null){
                return;
            }
            data.getIntExtra("requestCode", 0);

            loggedIn = data.getBooleanExtra("state", false);
            if(!loggedIn){
                return;
            }

            String userJson = data.getStringExtra("bean");
            if(TextUtils.isEmpty(userJson)){
                return;
            }

            UserBean user = JSON.parseObject(userJson, UserBean.class);
            if(user == null){
                return;
            }

            this.user = user;
            updateHeaderItems();
        }
    }

    @Override public void onItemClick(View view, BaseCell cell, int position) {
        CommonUtils.log("clicked "+cell.stringType + " targetView:"+view.getTag());

        if (cell.stringType.startsWith("MyHeader")) {
            Intent intent;
            if (!loggedIn) {
                openLogin();
                return;
            } else {
                int tag = 0;
                try {
                    tag = (Integer) view.getTag();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                switch (tag) {
                    case 0:
                    case 1:
                        ActionTracker.track(0);
                        return;
                    case 2:
                        intent = new Intent(getActivity(), ExchangeActivity.class);
                        break;
                    default: return;

                }
            }
            startActivity(intent);
        } else {
            if (cell.hasParam("actionType")) {
                int actionType = cell.optIntParam("actionType");
                int actionId = cell.optIntParam("actionId");
                if (actionType == 0) {
                    if (loggedIn) {
                        Intent intent;
                        switch (actionId) {
                            case 0:
                                intent = new Intent(getActivity(), OrderCommitActivity.class);
                                break;
                            case 1:
                                openOrderList(1);
                                return;
                            case 2:
                                openOrderList(2);
                                return;
                            case 3:
                                openOrderList(4);
                                return;
                            case 4:
                                openOrderList(0);
                                return;
                            default:
                                return;
                        }
                        startActivity(intent);
                    } else {
                        openLogin();
                    }
                } else if (actionType == 1) {
                    switch (actionId) {
                        case 0:

                            if(user == null){
                                CommonUtils.toast("请先登录");
                                return;
                            }
                            startActivity(new Intent(getContext(), FreeGetActivity.class));
                            break;
                        case 1:
                            if(CommonUtils.isAppInstalled(getContext(), "com.ninefun.yhg")){
                                CommonUtils.toast("正在打开淘淘集");
                                AppJumper.launchApp(getActivity(), "com.ninefun.yhg", "");
                            }else{
                                CommonUtils.toast("正在跳转应用市场");
                                CommonUtils.openMarket(getContext(), "淘淘集", "com.ninefun.yhg");
                            }
                            EventTracker.trackEvent(getActivity(), 2);
                            break;
                    }
                } else if (actionType == 2) {
                    Intent intent;
                    int trackedAction = 1;
                    // -1 starts the activity without waiting for a result
                    int requestCode = -1;
                    switch (actionId) {
                        case 0:
                            intent = new Intent(getActivity(), HistoryActivity.class);
                            break;
                        case 1:
                            intent = new Intent(getActivity(), CollectActivity.class);
                            trackedAction = 2;
                            break;
                        case 2:
                            intent = new Intent(getActivity(), MessageActivity.class);
                            requestCode = 3000;
                            trackedAction = 3;
                            break;
                        case 3:
                            intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("title", "隐私政策");
                            intent.putExtra("link", "file:////android_asset/private.html");
                            trackedAction = 7;
                            break;
                        case 4:
                            intent = new Intent(getActivity(), InfoActivity.class);
                            trackedAction = 6;
                            break;
                        case 5:
                            intent = new Intent(getContext(), SchoolActivity.class);
                            trackedAction = 5;
                            break;
                        case 6:
                            intent = new Intent(getActivity(), ShareActivity.class);
                            trackedAction = 4;
                            break;
                        case 7:
                            intent = new Intent(getActivity(), SettingActivity.class);
                            requestCode = 3003;
                            trackedAction = -1;
                            break;
                        default:
                            intent = null;
                            trackedAction = -1;
                    }
                    if(intent != null){
                        if(requestCode >= 0){
                            startActivityForResult(intent, requestCode);
                        }else{
                            startActivity(intent);
                        }
                    }
                    if(trackedAction > 0){
                        ActionTracker.track(trackedAction);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(engine != null){
            engine.destroy();
        }
        if(messageLoader != null){
            messageLoader.destroy();
        }
        if(userManager != null){
            userManager.destroy();
        }
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
