package com.briroza;

import com.briroza.standin.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The test-side host setting: sends the app's requests for its own hosts (*.example) to the stand-in server.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Redirects https://<any>.example/path?query to http://127.0.0.1:port/path?query. */
    static final class Redirect implements Interceptor {
        final int port;

        Redirect(int port) {
            this.port = port;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only app hosts are rewritten; every other request passes through unchanged.
            if (isApp(request.url())) {
                request = request.newBuilder().url(local(request.url().toString(), port)).build();
            }
            return chain.proceed(request);
        }
    }

    static boolean isApp(HttpUrl url) {
        // The null check matters because HttpUrl.parse returns null for a string that is not a
        // well-formed http or https URL, and handles passes such strings in.
        return url != null && url.host().endsWith(".example");
    }

    static String local(String url, int port) {
        HttpUrl u = HttpUrl.parse(url);
        return isApp(u) ? u.newBuilder().scheme("http").host("127.0.0.1").port(port).build().toString() : url;
    }

    /** Glide string models for the app's hosts load from the stand-in server too. */
    public static void pointGlide(Context context, int port) {
        // prepend places this loader before Glide's built-in string loaders, so it is tried first
        // for the strings it handles.
        Glide.get(context).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                ModelLoader<GlideUrl, InputStream> http = factory.build(GlideUrl.class, InputStream.class);
                return new ModelLoader<String, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
                        // The address is rewritten, then the fetch is delegated to whatever loader
                        // the registry holds for GlideUrl.
                        return http.buildLoadData(new GlideUrl(local(model, port)), width, height, options);
                    }

                    @Override
                    public boolean handles(String model) {
                        // Strings outside .example, or ones that do not parse as URLs, fall
                        // through to Glide's other loaders.
                        return isApp(HttpUrl.parse(model));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** The given client with the redirect to the server on port added (once). */
    public static OkHttpClient point(OkHttpClient client, int port) {
        OkHttpClient.Builder builder = client.newBuilder();
        // Dropping any earlier Redirect means repeated calls leave exactly one, pointing at the
        // latest port.
        builder.interceptors().removeIf(i -> i instanceof Redirect);
        return builder.addInterceptor(new Redirect(port)).build();
    }

    /**
     * Starts the stand-in server (if needed) and re-inits OkHttpUtils with the app's client pointed at it.
     * Call after MainApplication.onCreate has handed its client to OkHttpUtils.
     */
    public static int install() throws IOException {
        int port = StandInServer.start();
        // The app's client is copied with the redirect added and set back, so its other settings
        // and interceptors stay as the app made them.
        OkHttpUtils.initClient(point(OkHttpUtils.getInstance().getOkHttpClient(), port));
        return port;
    }
}
