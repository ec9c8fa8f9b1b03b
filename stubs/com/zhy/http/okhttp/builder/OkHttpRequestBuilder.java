// Stand-in for okhttputils' request builder base: url, tag and params.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The OkHttp request this builder describes. */
    public Request buildRequest() {
        return prepare(new Request.Builder().url(requestUrl()).tag(tag)).build();
    }

    protected String requestUrl() {
        return url;
    }

    protected abstract Request.Builder prepare(Request.Builder builder);
}
