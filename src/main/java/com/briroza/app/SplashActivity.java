/*
 * Runs the splash screen. It goes full screen in portrait, records the first launch time, then
 * requests the bottom-button config and the ad switch. The switch callback either jumps to the
 * main screen after a delay or calls checkAdFlag, which reads a stored flag to choose the CSJ or
 * Tencent splash. The ad callbacks rewrite that flag after a show, so the two networks take turns
 * between launches. The clickedAd, paused and adClosed fields are shared with the Tencent listener
 * to put off leaving while the user is on an ad's page.
 */
package com.briroza.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briroza.ny.core.adv.csj.CsjSplashManager;
import com.briroza.ny.core.adv.csj.SplashInteractionCallback;
import com.briroza.ny.core.adv.tencent.SplashAdManager;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CacheStore;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SplashActivity extends RxAppCompatActivity {

    private int screenWidth;
    private int screenHeight;
    /**
     * Holds the last value read from the splash_ad_flag key: 0 selects CSJ and 1 selects Tencent.
     * The CSJ callback writes this value plus one back to the store.
     */
    int adFlag;

    RelativeLayout splashContainer;

    /*底部按钮配置*/
    BottomButtonBean bottomButton;

    /**
     * The Tencent listener sets clickedAd on the first tap and adClosed when the ad closes, and
     * onPause sets paused. onResume moves on only when all three are true.
     */
    boolean clickedAd = false;
    boolean paused = false;
    boolean adClosed = false;

    /**
     * Created as a field so CsjSplashListener can bind it to the ad once that ad has loaded.
     */
    SplashInteractionCallback csjCallback = new CsjSplashCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 限制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 加载布局
        splashContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_splash, null);
        this.setContentView(splashContainer);

        // 隐藏状态栏
        hideStatusBar();

        // 记录第一次使用的时间
        if (!CacheStore.contains(this, "firstapp")) {
            // Written only when the key is absent, so it keeps the time of the very first launch.
            CacheStore.put(this, "firstapp", System.currentTimeMillis());
        }

        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();

        // 获取按钮配置
        loadButtonConfig();
        // 查询开关状态
        loadAdSwitch();
    }

    /**
     * Back is ignored, so the user cannot leave the splash before an ad or a timer moves on.
     */
    @Override
    public void onBackPressed() {
    }

    /*加载启动图广告*/
    private void loadCsjSplash() {
        if (TextUtils.isEmpty("") || TextUtils.isEmpty("")) {
            loadTencentSplash();
            return;
        }

        // Asks for a splash ad sized to the screen. CsjSplashListener adds the ad on success and
        // falls back to the Tencent splash on error.
        CsjSplashManager.getInstance(SplashActivity.this).loadSplashAd(screenWidth, screenHeight, 3000, new CsjSplashListener(this));
    }

    /*加载腾讯广告*/
    final void loadTencentSplash() {
        // 如果 AppId 或者 PosId 为空
        if (TextUtils.isEmpty("") || TextUtils.isEmpty("")) {
            delayJump(2000);
            return;
        }
        // Shows the Tencent splash in the same container, and tencentCallback decides when to
        // leave.
        SplashAdManager.getInstance(SplashActivity.this).show(splashContainer, tencentCallback);
    }

    private SplashAdManager.SplashListener tencentCallback = new TencentSplashListener(this);

    private void loadButtonConfig() {
        HttpClient.requestBottomButton(new ButtonConfigCallback(this));
    }

    final void gotoMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so
            // pressing back there cannot return to the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The button config is attached only if ButtonConfigCallback has already set it and
            // its index is not -1. Otherwise the main screen starts without it.
            if (bottomButton != null && bottomButton.getIndex() != -1) {
                intent.putExtra("main_btm", bottomButton);
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*延迟跳转*/
    void delayJump(long delayMillis) {
        try {
            // Posts to the main looper so gotoMain runs on the UI thread whatever thread calls
            // this. For example, delayJump(3000) from AdSwitchCallback moves on three seconds
            // later.
            new Handler(Looper.getMainLooper()).postDelayed(this::gotoMain, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAdSwitch() {
        HttpClient.requestAdSwitch(new AdSwitchCallback(this));
    }

    /*判断加载哪个广告*/
    final void checkAdFlag() {
        // Re-reads the stored flag because the ad callbacks change it. A value other than 0 or 1
        // loads no ad and schedules no jump.
        adFlag = CacheStore.getInt(this, "splash_ad_flag");
        switch (adFlag) {
            case 0:
                loadCsjSplash();
                break;
            case 1:
                loadTencentSplash();
                break;
        }
    }

    /**
     * 隐藏状态栏
     */
    protected void hideStatusBar() {
        try {
            final View decorView = getWindow().getDecorView();
            if (decorView == null)
                return;

            // API 12 to 18 gets only the fullscreen flag. API 19 and later also hides the
            // navigation bar in sticky immersive mode.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
                decorView.setSystemUiVisibility(uiOptions);
            }
            // Any exception here, including when there is no action bar, is ignored so the splash
            // still shows.
            getSupportActionBar().hide();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles coming back from an ad's landing page. The Tencent listener did not leave when
        // the ad closed because the user had clicked it and the activity was paused.
        if (clickedAd && paused && adClosed) {
            gotoMain();
        }
    }
}
