/*
 * Prepares process-wide state once at start-up. It stores the application context and screen size
 * in static fields for code without a context, and sets up image loading for Fresco and Tangram.
 * It also sets the default header and footer for every SmartRefreshLayout, then calls the abstract
 * init hooks in a fixed order. Because the library set-up runs first, every hook can rely on it.
 * The static getters return null or 0 until onCreate has run.
 */
package com.briroza.ny.core.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

/**
 * Application base: keeps the app context and screen size, sets up Fresco, Tangram and the refresh
 * layouts' default header and footer, then runs the init hooks in order.
 */
public abstract class BaseApplication extends Application {

    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Fresco runs without its native code and keeps image memory in buffer memory.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .experiment().setNativeCodeDisabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build();
        Fresco.initialize(this, config, null, false);
        // Tangram's images are loaded through Glide with each view's own context, not through
        // Fresco.
        TangramBuilder.init(this, new IInnerImageSetter() {
            @Override
            public <I extends ImageView> void doLoadImageUrl(I view, String url) {
                Glide.with(view.getContext()).load(url).into(view);
            }
        }, ImageView.class);
        // Set before any layout is built, so every SmartRefreshLayout without its own header or
        // footer gets the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

        // The hooks run in this order: HTTP client, Realm, GDT SDK, CSJ SDK, then plugins,
        // services and extras. A later hook can rely on the work of an earlier one.
        initHttpClient();
        initRealm();
        initGdtSdk();
        initCsjSdk();
        initPlugins();
        initServices();
        initExtras();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    protected abstract void initHttpClient();

    protected abstract void initGdtSdk();

    protected abstract void initRealm();

    protected abstract void initPlugins();

    protected abstract void initServices();

    protected abstract void initCsjSdk();

    protected abstract void initExtras();
}
