/*
 * Turns a raw response body into calls on four empty hooks. Code 0 yields onLinks with two URLs
 * read from the data payload, code 1 yields onEmpty, and any other outcome yields onFailure.
 * Timeouts and unresolved hosts add onNetworkError after onFailure. parseNetworkResponse returns
 * the body whatever the HTTP status, so every body goes through parseResponse.
 */
package com.briroza.ny.core.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.briroza.ny.core.bean.ResultBean;
import com.briroza.ny.core.util.CommonUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ResultParseCallback extends Callback<String> implements ResponseMarker {

    public void onLinks(String mobileUrl, String url) {

    }

    public void onFailure(int code, Exception e) {

    }


    public void onEmpty() {

    }

    public void onNetworkError() {

    }


    @Override
    public void onResponse(String response, int id) {
        parseResponse(response);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    public void parseResponse(String response) {
        try {
            // A literal "null" body is treated like an empty one, and both report code -1.
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(-1, new Exception("data is null or parse error."));
                return;
            }

            //解析相应内容
            final ResultBean data = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
            // Parsing used InitStringFieldAsEmpty, so string fields missing from the JSON read as
            // empty strings; that is why the message is checked with isEmpty.
            if (data != null) {
                int code = data.getCode();
                if (code == 1) {
                    onEmpty();
                } else if (code == 0) {
                    //获取备案链接
                    CommonUtils.e("备案链接:" + data.getData());
                    // The data field is itself a JSON string and is parsed a second time. A
                    // payload that does not yield an object ends in the catch below as code -2.
                    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(data.getData());
                    String mobileUrl = obj.getString("mobile_url");
                    String url = obj.getString("url");

                    // Either URL is null when its key is absent.
                    onLinks(mobileUrl, url);
                } else {
                    //获取失败
                    String msg = data.getMessage();
                    // Example: {"code":5} with no message calls onFailure(5) with the message "no
                    // message!".
                    if (TextUtils.isEmpty(msg)) {
                        msg = "no message!";
                    }
                    onFailure(code, new Exception(msg));
                }
            } else {
                onFailure(-1, new Exception("data is null or parse error."));
            }
        } catch (Exception e) {
            // Code -2 marks an exception, including one thrown by an overridden hook, which keeps
            // it apart from the -1 used for an empty or unparsed body.
            onFailure(-2, e);
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // onFailure always runs first, and its code here is the request id, not an HTTP status.
        onFailure(id, e);

        // && binds tighter than ||, so the message must mention a socket timeout, mention
        // "timeout", or contain both host-resolution phrases. "Unable to resolve host" alone does
        // not match.
        if (e != null && e.getMessage() != null && (e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout")
                || e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname"))) {
            onNetworkError();
        }
    }
}
