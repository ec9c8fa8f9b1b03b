/*
 * Hosts the app's main screen: a bottom bar of up to five radio-button tabs, each mapped to a page
 * fragment that is swapped into one container. The tab set comes from the cached JSON config when
 * one exists, filtered to the buttons marked shown, and from bundled titles, icons and pages
 * otherwise; an intent extra can override the third tab. initBottomBar lays out the visible tabs,
 * pairs each with a config position and fills mFragments and tabFragments; onCheckedChanged,
 * onBackPressed and getTabInfo then read those same positions. Configured icons load in the
 * background, set flags in iconLoaded, and checkIconsReady rebuilds the bar once all are present.
 * Start-up also triggers the guide dialog, unread-message tracking, the exit ad and remote config
 * fetches, and each resume may read the clipboard for a link or keyword.
 */
package com.briroza.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briroza.ny.center.MyFragment;
import com.briroza.ny.center.MyTangramFragment;
import com.briroza.detail.H5Fragment;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.clipboard.ClipboardUtil;
import com.briroza.ny.core.dialog.AdDialog;
import com.briroza.ny.core.dialog.ConfirmDialog;
import com.briroza.ny.core.dialog.GuideDialog;
import com.briroza.ny.core.dialog.SettingDialog;
import com.briroza.ny.core.dialog.UrlDialog;
import com.briroza.ny.core.dialog.WareDialog;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.model.NetworkModel;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.api.H5Api;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.NetworkUtil;
import com.briroza.ny.core.util.UrlConfig;
import com.briroza.ny.core.view.BadgeButton;
import com.briroza.ny.main.MainFragment;
import com.briroza.ny.other.CategoryFragment;
import com.briroza.ny.other.FreeChouFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Registers itself on the RadioGroup, so every tab change comes through onCheckedChanged.
 */
public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * The five tab buttons in fixed bar order: home, category, realtime hot, good item, welfare.
     * The last is a BadgeButton so it can show the unread count.
     */
    @BindView(R.id.rg_group)
    RadioGroup group;
    @BindView(R.id.rb_home)
    RadioButton rbSY;
    @BindView(R.id.rb_category)
    RadioButton rbFL;
    @BindView(R.id.rb_realtime_hot)
    RadioButton rbHQ;
    @BindView(R.id.rb_good_item)
    RadioButton rbBY;
    @BindView(R.id.rb_welfare)
    BadgeButton rbWD;

    /**
     * Maps a radio button id to its page; rebuilt by every initBottomBar call and read by
     * onCheckedChanged.
     */
    private SparseArray<RxFragment> mFragments;

    private MessageLoader messageModel;
    /**
     * Messages whose state is 0, as of the most recent observation.
     */
    private List<MessageBean> messageList;
    /**
     * Shown on the rbWD badge and passed to tangramFragment.
     */
    private int unreadCount;
    /**
     * Only set when the bundled default fifth tab is built, so only that page receives unread
     * counts.
     */
    private MyTangramFragment tangramFragment;

    /**
     * Bundled icons in tab order; slot i here pairs with slot i in uncheckedIconIds and
     * tabTitleIds.
     */
    private static int[] checkedIconIds = new int[]{
            R.drawable.ic_btm_sy_sel, R.drawable.ic_btm_fl_sel,
            R.drawable.ic_btm_hq_sel, R.drawable.ic_btm_by_sel,
            R.drawable.ic_btm_wd_sel
    };

    private static int[] uncheckedIconIds = new int[]{
            R.drawable.ic_btm_sy_unsel, R.drawable.ic_btm_fl_unsel,
            R.drawable.ic_btm_hq_unsel, R.drawable.ic_btm_by_unsel,
            R.drawable.ic_btm_wd_unsel
    };

    private static int[] tabTitleIds = new int[]{
            R.string.tab_home, R.string.tab_category,
            R.string.tab_realtime_hot, R.string.tab_good_choice,
            R.string.tab_welfare
    };

    /**
     * Ten slots: 0-4 hold checked icons and 5-9 the unchecked icons of the same config positions,
     * so position p uses p and p + 5. Static, so it is shared across activity instances.
     */
    static Drawable[] tabIcons = new Drawable[10];
    /**
     * One title per config position, from string resources by default or from config button names.
     */
    private static String[] tabTitles = new String[5];
    private RxFragment currentFragment;
    /**
     * Pages that handle back navigation themselves, indexed by config position; initBottomBar
     * replaces the whole array on each rebuild.
     */
    private RxFragment[] tabFragments = new RxFragment[5];
    /**
     * Taken from the "main_btm" intent extra; when set, it decides the page, title and icons of
     * the realtime hot tab.
     */
    private BottomButtonBean selectedBottomButton;

    /**
     * Raw cached config; null or empty means the bundled default tabs are used.
     */
    String btmJson;

    /**
     * The loaded exit ad; null makes showExitAd fall back to the plain confirm dialog.
     */
    TTNativeExpressAd exitAd;

    private RxPermissions permissionHelper;
    /**
     * Mirrors the tabIcons slots: true once that slot's drawable is ready. checkIconsReady clears
     * all ten before it rebuilds.
     */
    boolean[] iconLoaded = new boolean[10];
    /**
     * The %s is replaced by the channel name in fetchBottomConfig.
     */
    private String bottomConfigUrl = "https://cdn.shop.example/app/template/btm/net_main_btm_%s.json";
    /**
     * Only config buttons with isShow == 1; its size, 0 to 5, decides which tabs are visible and
     * which config position each one gets.
     */
    List<BottomButtonBean> bottomButtons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        // Returns at once when the user has already agreed (userArgument is true).
        showGuideDialog();
        observeMessageCount();
        fetchShowFlag();

        EventTracker.track(this, 0);
        EventTracker.sync(this);

        // The first launch with ads enabled only records the counter. The popup config is fetched
        // from the second launch on.
        if(CommonUtils.getAdSwitch(this) == 1){
            int startupCount = CacheStore.getInt(this, "startup_time");
            if(startupCount<=0){
                CacheStore.put(this,"startup_time",1);
            }else {
                fetchPopupConfig();
            }
        }

        // Runs on every start, whatever the ad switch says.
        fetchBottomConfig();
    }

    /**
     * Checked as a group in requestPermissions; only the READ_PHONE_STATE result leads to
     * loadHomeData.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void initData() {
        super.initData();

        messageModel = new MessageLoader();
        messageList = new ArrayList<>();
        permissionHelper = new RxPermissions(this);

        // A caller can pass a button here that overrides the realtime hot tab.
        if (getIntent() != null && getIntent().hasExtra("main_btm")) {
            selectedBottomButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
        }

        // An empty cached string leaves btmJson null and bottomButtons empty, so the bundled
        // defaults are built.
        if(CacheStore.contains(this, "btm_json")){
            String json = CacheStore.getString(this, "btm_json");
            if(!TextUtils.isEmpty(json)){
                btmJson = json;
                bottomButtons = filterShownButtons(JSON.parseArray(json, BottomButtonBean.class));
            }
        }

        loadExitAd();

        // Fills all ten slots with bundled drawables, so setTabIcon always has a drawable, even
        // while configured icons are still downloading.
        loadTabIcons();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Read here and used both to skip the guide dialog and to allow clipboard reading.
        userArgument = CacheStore.getBoolean(this, "user_argument");

        // The bar is one unitSize tall; tab icons are later sized to half of it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(layoutParams);

        // Must be set before initBottomBar, whose final group.check relies on this listener to
        // place the first page.
        group.setOnCheckedChangeListener(this);

        // true starts downloads of the configured icons; the later rebuild from checkIconsReady
        // passes false.
        initBottomBar(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002) {
            if (data != null) {
                data.hasExtra("state");
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // index becomes the checked tab's config position, the same number createFragment used
            // to store its page in tabFragments.
            int index = -1;
            int id = group.getCheckedRadioButtonId();
            switch (id) {
                case R.id.rb_home:
                    index = 0;
                    break;
                case R.id.rb_category:
                    index = 1;
                    break;
                case R.id.rb_realtime_hot:
                    // With an override button, the page always sits in tabFragments[2]; otherwise
                    // getTabInfo gives 1 for one to three buttons and 2 for none or four or more.
                    index = selectedBottomButton != null ? 2 : (int) getTabInfo(id)[1];
                    break;
                case R.id.rb_good_item:
                    index = 3;
                    break;
                case R.id.rb_welfare:
                    index = (int) getTabInfo(id)[1];
                    break;
            }

            // index is the tab's config position, where createFragment stored its page. With no
            // config the only stored page is the default web page at index 2.
            int type = -1;
            if (index != -1 && tabFragments[index] != null) {
                // With a config, tabFragments only holds page types 0-2, so the type read here
                // matches the stored fragment. Example: four buttons, realtime hot checked, index
                // 2, button 2 has pageType 1, so the H5Fragment goes back. With no config the
                // stored page is the default web page, treated as type 1.
                type = bottomButtons.size() > index ? bottomButtons.get(index).getPageType() : 1;
                currentFragment = tabFragments[index];

                if (index == 2 && selectedBottomButton != null) {
                    type = selectedBottomButton.getPageType();
                    currentFragment = tabFragments[2];
                }
            }

            // Type 0 pages are FreeChouFragment instances; the return keeps the exit flow from
            // showing.
            if (type == 0) {
                ((FreeChouFragment) currentFragment).goBack();
                return;
            }

            if (type == 1 || type == 2) {
                ((H5Fragment) currentFragment).goBack();
                return;
            }

            // Reached for native tabs or when no page is stored at the position.
            showExitAd();
        } catch (Exception e) {
            // Any failure above, such as a cast that does not match, still ends in the exit flow.
            e.printStackTrace();
            showExitAd();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: unitSize 120 gives 60-pixel square icons.
        int iconSize = (int) (unitSize * 0.5);

        // idx is the config position, which is also the tabIcons slot of the checked icon; its
        // unchecked icon is at idx + 5.
        int idx = (int) getTabInfo(checkedId)[1];
        RadioButton rb = (RadioButton) getTabInfo(checkedId)[0];

        Drawable d = null;

        CommonUtils.log("onCheckedChanged btms=" + bottomButtons.size() + " index=" + idx);

        // Every visible tab first gets its unchecked icon, slots 5 upward in bar order; then only
        // the checked tab gets its checked icon. Example: three buttons show home, realtime hot
        // and welfare with slots 5, 6 and 7, and checking welfare gives idx 2, so tabIcons[2].
        switch (bottomButtons.size()){
            case 1:
                setTabIcon(rbSY, tabIcons[5], iconSize);

                d = tabIcons[idx];

                break;
            case 2:
                setTabIcon(rbSY, tabIcons[5], iconSize);
                setTabIcon(rbWD, tabIcons[6], iconSize);

                d = tabIcons[idx];

                break;
            case 3:
                setTabIcon(rbSY, tabIcons[5], iconSize);
                setTabIcon(rbHQ, tabIcons[6], iconSize);
                setTabIcon(rbWD, tabIcons[7], iconSize);

                d = tabIcons[idx];

                break;
            case 4:
                setTabIcon(rbSY, tabIcons[5], iconSize);
                setTabIcon(rbFL, tabIcons[6], iconSize);
                setTabIcon(rbHQ, tabIcons[7], iconSize);
                setTabIcon(rbWD, tabIcons[8], iconSize);

                d = tabIcons[idx];

                break;
            case 5:
                setTabIcon(rbSY, tabIcons[5], iconSize);
                setTabIcon(rbFL, tabIcons[6], iconSize);
                setTabIcon(rbHQ, tabIcons[7], iconSize);
                setTabIcon(rbBY, tabIcons[8], iconSize);
                setTabIcon(rbWD, tabIcons[9], iconSize);

                d = tabIcons[idx];

                break;
            default:
                setTabIcon(rbSY, tabIcons[5], iconSize);
                setTabIcon(rbFL, tabIcons[6], iconSize);
                setTabIcon(rbHQ, tabIcons[7], iconSize);
                setTabIcon(rbBY, tabIcons[8], iconSize);
                setTabIcon(rbWD, tabIcons[9], iconSize);

                d = tabIcons[idx];
        }

        setTabIcon(rb, d, iconSize);

        // mFragments must already hold an entry for checkedId, which initBottomBar fills before it
        // checks home.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, mFragments.get(checkedId)).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // messageModel is created in initData; the check covers a destroy that comes before it.
        if (messageModel != null) {
            messageModel.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBadge();

        // Called on each resume, so returning to the app can pick up a newly copied link.
        checkClipboardOnTab();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    final void loadExitAd() {
        // Only ad switch value 1 loads the ad; any other value keeps exitAd null, so back ends in
        // the confirm dialog.
        int adSwitch = CommonUtils.getAdSwitch(this);
        if (adSwitch != 1) {
            return;
        }

        AdManager adManager = AdManager.getInstance(this);

        // The ad width is 80% of the screen, e.g. 864 pixels on a 1080-pixel screen.
        adManager.loadExpressAd(0, 1, (int) (screenWidth * 0.8), new NativeExpressAdCallback(this));
    }

    @Override
    public void onUnreadChanged(int unreadCount) {
        // Stores the count before refreshing, so refreshBadge shows the new value.
        this.unreadCount = unreadCount;
        refreshBadge();
    }

    private void fetchPopupConfig() {
        // Called from onStartLoad only when ads are on and it is not the first recorded launch.
        HttpClient.getPopupConfig(new PopupConfigCallback(this));
    }

    private void showExitAd() {
        if (exitAd == null) {
            showExitDialog();
            return;
        }

        // The dialog is created here but handed to both the listener and the render callback,
        // which decide what happens with it.
        AdDialog dialog = new AdDialog(this);

        dialog.setListener(new ExitAdDialogListener(this, dialog));

        AdManager.getInstance(this).renderExpressAd(exitAd, new ExitAdRenderCallback(this, dialog));
    }

    private void showExitDialog() {
        // Tracks event 0 before the dialog appears.
        ActionTracker.track(0, "");

        ConfirmDialog dialog = new ConfirmDialog(this, "确定不再逛一会了吗？");

        dialog.setListener(new ExitConfirmListener(this, dialog));

        dialog.show();
    }

    protected void openUrl(String url, boolean page) {
        // The callback keeps the original url alongside the result.
        H5Api.request(url, page, new SmartSearchResultCallback(this, url));
    }

    /**
     * With no cached config, the index picks a bundled default tab. With a config, the page type
     * picks the fragment: 0, 1 and 2 are web or free-draw pages, and 100-103 are native pages. Any
     * other type yields null. Only types 0-2 and the default at index 2 are kept in tabFragments,
     * which is where onBackPressed looks for pages that handle back navigation.
     */
    private RxFragment createFragment(BottomButtonBean btm, int index) {
        // With no config, index alone picks one of five bundled pages; any index above 4 falls
        // through to null.
        if (TextUtils.isEmpty(btmJson)) {
            if (index == 0) {
                return new MainFragment();
            }

            if (index == 1) {
                return new CategoryFragment();
            }

            if (index == 2) {
                tabFragments[2] = new H5Fragment("https://h5.shop.example/webview/ddq/", "\u549a\u549a\u62a2");
                return tabFragments[2];
            }

            if (index == 3) {
                // Not stored in tabFragments, so onBackPressed on this tab finds no page and goes
                // to the exit flow.
                return new H5Fragment(UrlConfig.getPddUrl(), "拼多多商城");
            }

            if (index == 4) {
                // Kept so observeMessageCount can push unread counts to this page.
                tangramFragment = new MyTangramFragment();
                return tangramFragment;
            }
        }else {
            CommonUtils.log("--> index:" + index + " pageType=" + btm.getPageType() + " name=" + btm.getName());
            int type = btm.getPageType();
            if (type == 0) {
                tabFragments[index] = new FreeChouFragment();
                return tabFragments[index];
            }

            if (type == 1) {
                // Callers pass index equal to btm's position, so this is the same button as btm.
                tabFragments[index] = new H5Fragment(bottomButtons.get(index));
                return tabFragments[index];
            }

            if (type == 2) {
                // The title comes from the override button when one exists, else a fixed name.
                tabFragments[index] = new H5Fragment(UrlConfig.getPddUrl(), selectedBottomButton==null?"拼多多":selectedBottomButton.getName());
                return tabFragments[index];
            }

            switch (type) {
                case 100:
                    return new MainFragment();
                case 101:
                    // Not stored in tangramFragment, so observeMessageCount does not push counts
                    // to this page.
                    return new MyTangramFragment();
                case 102:
                    return new CategoryFragment();
                case 103:
                    return new MyFragment();
            }
        }

        return null;
    }

    private void loadHomeData() {
        try {
            if (!NetworkUtil.isAvailable(this)) {
                // Only logs; the lookup and report below still run without a network.
                CommonUtils.logInfo("网络不可用");
            }

            // getIp runs before onComplete, and the same model is then handed to the report
            // callback.
            NetworkModel ipModel = new NetworkModel();

            // The Flowable completes once the address has been looked up, and the active report
            // and event below are sent. The report runs on an io thread because observeOn comes
            // before doOnComplete.
            Flowable.create(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    ipModel.getIp();
                    emitter.onComplete();
                }
            }, BackpressureStrategy.LATEST)
                    .observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        HttpClient.reportActive(new ActiveReportCallback(this, ipModel));

                        //上报
                        EventTracker.track(getApplicationContext(), 2);
                    }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermissions() {
        // permissionHelper is created in initData; before that this does nothing.
        if (permissionHelper != null) {
            boolean allGranted = true;
            for (String p : permissions) {
                if (!permissionHelper.isGranted(p)) {
                    allGranted = false;
                    break;
                }
            }

            if (!allGranted) {
                // The 10 ms timer only starts the request chain; ensureEach then emits one result
                // per permission, handled on the main thread.
                Observable.timer(10, TimeUnit.MILLISECONDS).compose(permissionHelper.ensureEach(permissions)).observeOn(AndroidSchedulers.mainThread()).subscribe(permission -> {
                    CommonUtils.log("权限名称:" + permission.name + ",申请结果:" + permission.granted);

                    // Only the phone state result matters: loadHomeData runs once if it is
                    // granted, whatever happens to the others.
                    if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (permission.granted) {
                            loadHomeData();
                        }
                    }
                });
            } else {
                CommonUtils.log("all permission is granted.");
                // With everything granted up front, loadHomeData runs at once with no prompt.
                loadHomeData();
            }
        }
    }

    final void showSettingDialog(){
        SettingDialog dialog = new SettingDialog(this);
        // The listener gets the dialog so it can act on it after the user's choice.
        dialog.setListener(new SettingDialogListener(this, dialog));
        dialog.show();
    }

    final void retryPermissions(){
        // A package-visible way to run the private requestPermissions again.
        requestPermissions();
    }

    private void refreshBadge() {
        // rbWD may still be unbound when a count arrives early.
        if (rbWD != null) {
            rbWD.setUnreadMessage(unreadCount);
        }
    }

    /**
     * Loaded from the "user_argument" cache in initViews; while false the guide dialog shows and
     * the clipboard is not read.
     */
    boolean userArgument;

    private void showGuideDialog() {
        if (userArgument) {
            return;
        }

        GuideDialog dialog = new GuideDialog(this);
        dialog.setListener(new GuideDialogListener(this, dialog));
        dialog.show();
    }

    private void observeMessageCount() {
        messageModel.observe(results -> {
            // Empty or null results leave the previous count and badge in place.
            if (results != null && results.size() > 0) {
                // unread messages have state 0
                List list = results.where().equalTo("state", 0).findAll();
                if (list != null) {
                    messageList = list;
                }
                // The count is the number of state-0 messages, e.g. three unread out of ten gives
                // a badge of 3.
                unreadCount = messageList.size();
                refreshBadge();
                if (tangramFragment != null) {
                    tangramFragment.setUnreadCount(unreadCount);
                }
            }
        });
    }

    private void fetchShowFlag() {
        HttpClient.getShowFlag(new ShowFlagCallback(this));
    }

    private void fetchBottomConfig(){
        // The file name ends with the channel, so each channel gets its own tab config.
        String url = String.format(bottomConfigUrl, CommonUtils.getChannel());

        HttpClient.get(url, new BottomConfigCallback(this));
    }

    /**
     * Time of the last clipboard read in milliseconds; 0 lets the first check through.
     */
    private long lastClipboardCheckTime = 0;

    private void checkClipboardOnTab(){
        // Defaults to home, which allows the read, when the group is not yet bound.
        int index = R.id.rb_home;

        if(group!=null){
            index = group.getCheckedRadioButtonId();
        }

        // Only the home, realtime hot and good item tabs read the clipboard; any other checked tab
        // returns here.
        switch (index){
            case R.id.rb_home://首页
            case R.id.rb_realtime_hot://咚咚抢
            case R.id.rb_good_item://拼多多
                break;
            default:
                return;
        }

        // Reads at most once every 2 seconds: a resume at 1500 ms after a read at 0 is skipped.
        if(System.currentTimeMillis()-lastClipboardCheckTime<2_000){
            return;
        }

        lastClipboardCheckTime = System.currentTimeMillis();

        readClipboardLink();
    }

    private void readClipboardLink(){
        // Nothing is read until the user has agreed.
        if (!userArgument) {
            return;
        }

        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // Non-empty text is emitted; empty text completes the stream, so nothing happens.
                String content = ClipboardUtil.getText(MainActivity.this);

                if (!TextUtils.isEmpty(content)) {
                    emitter.onNext(content);
                } else {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST).doOnNext(data -> {
            try {
                // A plain link, or text starting with that click-link prefix, is opened as a link
                // without decoding.
                if (CommonUtils.isUrl(data) || data.startsWith("https://s.click.taobao.com")) {
                    openUrl(data, false);
                    return;
                }

                String cleanData = ClipboardUtil.decode(data);

                // Text wrapped in the $#$#$ marker is a keyword: every marker is removed, e.g.
                // "$#$#$shoes$#$#$" becomes "shoes". Otherwise a decoded link opens directly and
                // anything else is shown as a keyword.
                if (cleanData.startsWith("$#$#$") && cleanData.endsWith("$#$#$")) {
                    cleanData = cleanData.replaceAll("\\$#\\$#\\$", "");
                } else if (CommonUtils.isUrl(cleanData)) {
                    openUrl(cleanData, false);
                    return;
                }

                showKeywordDialog(cleanData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        })
                .doOnComplete(() -> {
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    void showWareDialog(int type, WareBean ware) {
        WareDialog dialog = new WareDialog(this, ware);

        // type is handed through to the listener with the ware and dialog.
        dialog.setListener(new WareDialogListener(this, ware, dialog, type));

        dialog.show();
    }

    /**
     * Returns {button, config position}; the position follows the visibility rules of
     * initBottomBar. Example: realtime hot is position 1 with one to three buttons and 2
     * otherwise; welfare is the last position, size - 1, or 4 with no config. An unknown id gives
     * null.
     */
    private Object[] getTabInfo(int id) {
        switch (id) {
            case R.id.rb_home:
                return new Object[]{rbSY, 0};
            case R.id.rb_category:
                return new Object[]{rbFL, 1};
            case R.id.rb_realtime_hot:
                return new Object[]{rbHQ, (bottomButtons.size()>0&&bottomButtons.size()<4) ? 1:2};
            case R.id.rb_good_item:
                return new Object[]{rbBY, 3};
            case R.id.rb_welfare:
                return new Object[]{rbWD, (bottomButtons.size()>0) ? bottomButtons.size()-1:4};
        }

        return null;
    }

    private void loadTabIcons() {
        // Writes the checked icon to slot i and the unchecked one to slot i + 5, plus the matching
        // title.
        for (int i = 0; i < 5; i++) {
            tabIcons[i] = getResources().getDrawable(checkedIconIds[i]);
            tabIcons[i + 5] = getResources().getDrawable(uncheckedIconIds[i]);

            tabTitles[i] = getResources().getString(tabTitleIds[i]);
        }
    }

    /**
     * Rebuilds all tab pages and mappings. startIndex counts config positions used by the visible
     * tabs so far, in bar order. Home is always shown; category needs 0 or more than 3 buttons,
     * realtime hot 0 or more than 2, good item 0 or more than 4, welfare 0 or more than 1.
     * Example: three buttons give home 0, realtime hot 1, welfare 2.
     */
    void initBottomBar(boolean req) {
        CommonUtils.log("initBtmIcon()");

        mFragments = new SparseArray<>();
        tabFragments = new RxFragment[5];

        int iconSize = (int) (unitSize*0.5);

        int startIndex = 0;

        if(req){
            if(TextUtils.isEmpty(btmJson)){
                CommonUtils.log("重置图片");

                loadTabIcons();
            }else {
                CommonUtils.log("下载图片");

                for(int i=0;i<bottomButtons.size();i++){
                    BottomButtonBean btm = bottomButtons.get(i);
                    tabTitles[i] = btm.getName();

                    CommonUtils.log("加载 " + btm.getName() + " index=" + i);

                    // The override button takes the icons of the position realtime hot uses: 2
                    // with four or more buttons, 1 with exactly three.
                    if(selectedBottomButton!=null&&(bottomButtons.size()>3&&i==2||bottomButtons.size()==3&&i==1)){
                        if(!TextUtils.isEmpty(selectedBottomButton.getIconUrl())){
                            Glide.with(this).asDrawable().load(selectedBottomButton.getIconUrl()).into(new TabIconTarget(this, i));

                            // An empty unchecked icon URL reuses the checked icon URL.
                            Glide.with(this).asDrawable().load(TextUtils.isEmpty(selectedBottomButton.getUncheckIconUrl()) ? selectedBottomButton.getIconUrl() : selectedBottomButton.getUncheckIconUrl()).into(new TabUncheckedIconTarget(this, i));
                        }else {
                            // Without an icon URL the bundled realtime hot icons fill the slot and
                            // mark it ready at once, then checkIconsReady runs in case this was
                            // the last missing slot.
                            tabIcons[i] = getResources().getDrawable(checkedIconIds[2]);
                            iconLoaded[i] = true;

                            tabIcons[i+5] = getResources().getDrawable(uncheckedIconIds[2]);
                            iconLoaded[i+5] = true;

                            checkIconsReady();
                        }
                    }else {
                        // Each config position starts two loads, one for slot i and one for slot i
                        // + 5.
                        Glide.with(this).asDrawable().load(btm.getIconUrl()).into(new TabIconTarget(this, i));

                        Glide.with(this).asDrawable().load(btm.getUncheckIconUrl()).into(new TabUncheckedIconTarget(this, i));
                    }
                }
            }
        }

        BottomButtonBean btm;

        int type;

        Drawable d;

        if(bottomButtons.size()==0||bottomButtons.size()>0){
            if(rbSY.getVisibility()==View.GONE){
                rbSY.setVisibility(View.VISIBLE);
            }

            rbSY.setText(tabTitles[startIndex]);

            // Home is the tab checked at the end, so its checked icon is set last and is what
            // stays.
            setTabIcon(rbSY, tabIcons[0+5], iconSize);

            d = tabIcons[0];
            setTabIcon(rbSY, d, iconSize);

            btm = bottomButtons.size()>0?bottomButtons.get(startIndex):null;

            mFragments.append(R.id.rb_home, createFragment(btm, startIndex));

            startIndex += 1;
        }else {
            rbSY.setVisibility(View.GONE);
        }

        if(bottomButtons.size()==0||bottomButtons.size()>3){
            if(rbFL.getVisibility()==View.GONE){
                rbFL.setVisibility(View.VISIBLE);
            }

            rbFL.setText(tabTitles[bottomButtons.size()>0?startIndex:1]);

            // With a config the unchecked icon of the current position is used; without one the
            // bundled slot 6.
            setTabIcon(rbFL, tabIcons[bottomButtons.size()>0?startIndex +5:1 +5], iconSize);

            btm = bottomButtons.size()>3?bottomButtons.get(startIndex):null;

            mFragments.append(R.id.rb_category, createFragment(btm, startIndex));

            startIndex += 1;
        }else {
            rbFL.setVisibility(View.GONE);
        }

        if(bottomButtons.size()==0||bottomButtons.size()>2){
            if(rbHQ.getVisibility()==View.GONE){
                rbHQ.setVisibility(View.VISIBLE);
            }

            rbHQ.setText(tabTitles[bottomButtons.size()>0?startIndex:2]);

            setTabIcon(rbHQ, tabIcons[bottomButtons.size()>0?startIndex +5:2 +5], iconSize);

            // The override decides this tab's page regardless of the config, and keeps it in
            // tabFragments[2], where onBackPressed looks for it.
            if(selectedBottomButton!=null){
                type = selectedBottomButton.getPageType();
                switch (type){
                    case 0:
                        rbHQ.setText("" + selectedBottomButton.getName());

                        tabFragments[2] = new FreeChouFragment();
                        mFragments.append(R.id.rb_realtime_hot, tabFragments[2]);

                        break;
                    case 1:
                        rbHQ.setText("" + selectedBottomButton.getName());

                        tabFragments[2] = new H5Fragment(selectedBottomButton);

                        mFragments.append(R.id.rb_realtime_hot, tabFragments[2]);

                        break;
                    case 2:
                        rbHQ.setText(selectedBottomButton==null?"拼多多":selectedBottomButton.getName());

                        tabFragments[2] = new H5Fragment(UrlConfig.getPddUrl(), selectedBottomButton!=null?selectedBottomButton.getName():"拼多多");
                        mFragments.append(R.id.rb_realtime_hot, tabFragments[2]);

                        break;
                    default:
                        rbHQ.setText("\u549a\u549a\u62a2");

                        tabFragments[2] = new H5Fragment("https://h5.shop.example/webview/ddq/", "");
                        mFragments.append(R.id.rb_realtime_hot, tabFragments[2]);

                        break;
                }

                // startIndex only moves on when this tab took up a config position.
                if(bottomButtons.size()>2){
                    startIndex += 1;
                }
            }else {
                btm = bottomButtons.size()>2?bottomButtons.get(startIndex):null;

                mFragments.append(R.id.rb_realtime_hot, createFragment(btm, startIndex));

                startIndex += 1;
            }
        }else {
            rbHQ.setVisibility(View.GONE);
        }

        if(bottomButtons.size()==0||bottomButtons.size()>4){
            if(rbBY.getVisibility()==View.GONE){
                rbBY.setVisibility(View.VISIBLE);
            }

            rbBY.setText(tabTitles[bottomButtons.size()>0?startIndex:3]);

            setTabIcon(rbBY, tabIcons[bottomButtons.size()>0?startIndex +5:3 +5], iconSize);

            btm = bottomButtons.size()>4?bottomButtons.get(startIndex):null;

            mFragments.append(R.id.rb_good_item, createFragment(btm, startIndex));

            startIndex += 1;
        }else {
            rbBY.setVisibility(View.GONE);
        }

        if(bottomButtons.size()==0||bottomButtons.size()>1){
            if(rbWD.getVisibility()==View.GONE){
                rbWD.setVisibility(View.VISIBLE);
            }

            rbWD.setText(tabTitles[bottomButtons.size()>0?startIndex:4]);

            setTabIcon(rbWD, tabIcons[bottomButtons.size()>0?startIndex +5:4 +5], iconSize);

            btm = bottomButtons.size()>1?bottomButtons.get(startIndex):null;

            mFragments.append(R.id.rb_welfare, createFragment(btm, startIndex));
        }else {
            rbWD.setVisibility(View.GONE);
        }

        // Checking home fires onCheckedChanged, which replaces the fragment container. This has
        // to come after every tab's fragment is in mFragments. A rebuild while home is already
        // checked fires nothing, so the new home page is placed directly.
        if (group.getCheckedRadioButtonId() == R.id.rb_home) {
            onCheckedChanged(group, R.id.rb_home);
        } else {
            group.check(R.id.rb_home);
        }
    }

    // Rebuilds the bottom bar once both icons of every configured tab are loaded.
    final synchronized void checkIconsReady(){
        // Needs both slots of every position below the button count: three buttons need slots 0,
        // 1, 2 and 5, 6, 7. With 0 or more than 5 buttons nothing is checked and the rebuild runs
        // at once. The flags are cleared before initBottomBar(false), so the rebuild starts no new
        // downloads. It also creates every tab page again.
        switch (bottomButtons.size()){
            case 1:
                if(!iconLoaded[0]||!iconLoaded[5]){
                    return;
                }
                break;
            case 2:
                if(!iconLoaded[0]||!iconLoaded[5]){
                    return;
                }

                if(!iconLoaded[1]||!iconLoaded[6]){
                    return;
                }
                break;
            case 3:
                if(!iconLoaded[0]||!iconLoaded[5]){
                    return;
                }

                if(!iconLoaded[1]||!iconLoaded[6]){
                    return;
                }

                if(!iconLoaded[2]||!iconLoaded[7]){
                    return;
                }
                break;
            case 4:
                if(!iconLoaded[0]||!iconLoaded[5]){
                    return;
                }

                if(!iconLoaded[1]||!iconLoaded[6]){
                    return;
                }

                if(!iconLoaded[2]||!iconLoaded[7]){
                    return;
                }

                if(!iconLoaded[3]||!iconLoaded[8]){
                    return;
                }
                break;
            case 5:
                if(!iconLoaded[0]||!iconLoaded[5]){
                    return;
                }

                if(!iconLoaded[1]||!iconLoaded[6]){
                    return;
                }

                if(!iconLoaded[2]||!iconLoaded[7]){
                    return;
                }

                if(!iconLoaded[3]||!iconLoaded[8]){
                    return;
                }

                if(!iconLoaded[4]||!iconLoaded[9]){
                    return;
                }
                break;
            default:
                break;
        }

        CommonUtils.log("reloadBtmIcon() true");

        Arrays.fill(iconLoaded,false);

        initBottomBar(false);
    }

    void showKeywordDialog(String word) {
        // Blank text is ignored; only spaces are stripped, so "   " returns here.
        if(TextUtils.isEmpty(word)||TextUtils.isEmpty(word.replace(" ",""))){
            return;
        }

        UrlDialog dialog = new UrlDialog(this, word);
        dialog.setListener(new KeywordDialogListener(this, word, dialog));
        dialog.show();
    }

    List<BottomButtonBean> filterShownButtons(List<BottomButtonBean> allButtons){
        // Keeps only buttons with isShow == 1, in their original order; both branches give the
        // same list, the stream one used from API 24 on.
        List<BottomButtonBean> btns = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btns = allButtons.stream().filter(btn -> btn.getIsShow()==1).collect(Collectors.toList());
        } else {
            for(BottomButtonBean btm: allButtons){
                if(btm.getIsShow()==1){
                    btns.add(btm);
                }
            }
        }

        return btns;
    }

    private void setTabIcon(RadioButton radioButton, Drawable d, int iconSize){
        // setCompoundDrawables draws using the drawable's own bounds, so a square of iconSize is
        // set first; the drawable must not be null.
        d.setBounds(0, 0, iconSize, iconSize);
        radioButton.setCompoundDrawables(null, d, null, null);

        radioButton.setCompoundDrawablePadding(5);
    }
}
