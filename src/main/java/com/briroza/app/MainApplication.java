/*
 * Sets up process-wide services through BaseApplication's init hooks. It installs a shared OkHttp
 * client whose interceptor adds JSON and user-type headers, starts the Tencent ad SDK, sets the
 * default Realm database and configures the CSJ ad SDK. The plugin, service and extra hooks do
 * nothing.
 */
package com.briroza.app;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.briroza.ny.core.base.BaseApplication;
import com.briroza.ny.core.data.DbMigration;
import com.briroza.ny.core.util.CommonUtils;
import com.qq.e.comm.managers.GDTADManager;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {

    @Override
    protected void initHttpClient() {
        // Runs for every request made through this client. It rebuilds the request with JSON
        // Accept and Content-Type headers and a User-Type of MOBILE, keeping the original method
        // and body.
        Interceptor interceptor = chain -> {
            Request original = chain.request();

            // 请求定制：添加请求头
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(original.method(), original.body());

            requestBuilder.addHeader("User-Type", "MOBILE");

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };

        // Connect and read both time out after 5 seconds. Installing the client in OkHttpUtils
        // makes these headers and timeouts apply to every request sent through OkHttpUtils.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void initGdtSdk() {
        CommonUtils.log("腾讯广告初始化");
        GDTADManager.getInstance().initWith(this, "");
    }

    @Override
    protected void initRealm() {
        // Realm needs a context before any configuration is built or set as the default.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The database file is named after the package. Its schema version follows the app version
        // code, so each new version code also means a new schema version.
        builder.name(getPackageName() + ".realm");
        builder.schemaVersion(CommonUtils.getVersionCode());
        builder.deleteRealmIfMigrationNeeded();
        builder.migration(new DbMigration());
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    protected void initPlugins() {

    }

    @Override
    protected void initServices() {
    }

    @Override
    protected void initCsjSdk() {

        if (TextUtils.isEmpty(""))return;

        CommonUtils.log("穿山甲广告初始化 version:" + TTAdSdk.getAdManager().getSDKVersion());
        // Configures the CSJ SDK: video plays in a TextureView, notifications and lock-screen
        // landing pages are allowed, direct downloads are allowed on the listed network types, and
        // multi-process support is on.
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("")
                        .appName(this.getPackageName())
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 3, 5, 1) //允许直接下载的网络状态集合
                        .supportMultiProcess(true) //是否支持多进程，true支持
                        .build());
    }

    @Override
    protected void initExtras() {
    }
}
