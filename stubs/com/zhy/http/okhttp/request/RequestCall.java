// Stand-in for okhttputils' RequestCall: runs the request on OkHttp and posts the result to the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final int id = 0; // no request of the app's sets an id
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        final Request request;
        try {
            request = builder.buildRequest();
        } catch (final Exception e) {
            if (callback != null) delivery.post(() -> { callback.onError(null, e, id); callback.onAfter(id); });
            return;
        }
        if (callback != null) delivery.post(() -> callback.onBefore(request, id));
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (callback == null) return;
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled!"));
                    } else if (!callback.validateReponse(response, id)) {
                        fail(c, new IOException("request failed, response code is: " + response.code()));
                    } else {
                        final Object result = callback.parseNetworkResponse(response, id);
                        delivery.post(() -> { callback.onResponse(result, id); callback.onAfter(id); });
                    }
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }

            private void fail(Call c, Exception e) {
                if (callback != null) delivery.post(() -> { callback.onError(c, e, id); callback.onAfter(id); });
            }
        });
    }
}
