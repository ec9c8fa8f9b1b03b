/*
 * Adapts the OkHttp utility's Callback to ResultListener. The raw body string goes to onSuccess,
 * and any error goes to onFailure with the request id as its code.
 */
package com.briroza.ny.core.net;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseStringCallback<T> extends Callback<String> implements ResultListener<T> {

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(id, e);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Only 2xx statuses return the body. Any other status throws; for example, 404 gives
        // "code=404,response=…", which reaches onError and then onFailure.
        if (response.code() >= 200 && response.code() < 300) {
            return response.body().string();
        } else {
            throw new Exception("code=" + response.code() + ",response=" + response.body().string());
        }
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Returning true lets every status reach parseNetworkResponse, where the status is
        // actually checked.
        return true;
    }

    public abstract void onFailure(int errorCode, Exception e);
}
