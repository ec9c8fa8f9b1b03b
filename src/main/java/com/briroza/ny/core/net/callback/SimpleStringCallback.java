/*
 * Sends the raw body to onRawData first, then parses the ResultBean envelope and routes to onData
 * or onFailure. Transport errors go to onFailure with the request id, and timeouts or
 * host-resolution failures also trigger onTimeout. All hooks are empty, and parseNetworkResponse
 * returns the body whatever the HTTP status.
 */
package com.briroza.ny.core.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.briroza.ny.core.bean.ResultBean;
import com.briroza.ny.core.net.ResponseMarker;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the response as a ResultBean; code 1 means success and its data is passed to onData.
 */
public class SimpleStringCallback extends Callback<String> implements ResponseMarker {

    @Override
    public void onResponse(String response, int id) {
        try {
            // onRawData runs before the empty check, so it also receives null or "null".
            onRawData(response);

            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(-1, new Exception("response is null."));
                return;
            }

            //解析相应内容
            final ResultBean bean = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
            if (bean != null) {
                int code = bean.getCode();
                if (code == 1) {
                    //获取成功
                    onData(bean.getData());
                } else {
                    // If message is empty, the msg field is used instead; with
                    // InitStringFieldAsEmpty both can be "", which gives an exception with an
                    // empty message.
                    String msg = bean.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = bean.getMsg();
                    }
                    onFailure(code, new Exception(msg));
                }
            } else {
                onFailure(-1, new Exception("response is null."));
            }
        } catch (Exception e) {
            // Parse exceptions and exceptions thrown by onData share code -1 with an empty body,
            // so the code alone does not tell these cases apart.
            onFailure(-1, e);
            e.printStackTrace();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The code passed here is the request id; onFailure runs before any timeout check.
        onFailure(id, e);

        // Matches a socket timeout, any message containing "timeout", or the two host-resolution
        // phrases together; "Unable to resolve host" on its own does not trigger onTimeout.
        if (e != null && e.getMessage() != null && (e != null && (e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout"))
                || e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname"))) {
            onTimeout();
        }
    }

    public void onData(String data) {
    }

    public void onRawData(String data) {
    }

    public void onFailure(int code, Exception e) {
    }

    public void onTimeout() {
    }
}
