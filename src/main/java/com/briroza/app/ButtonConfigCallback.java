/*
 * Fetches the bottom-button configuration during splash. A non-empty response is parsed by
 * fastjson into a BottomButtonBean on the splash activity, which gotoMain later forwards to the
 * main screen. Empty data or a failed request only writes a log line.
 */
package com.briroza.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class ButtonConfigCallback extends SimpleStringCallback {

    final SplashActivity activity;

    ButtonConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Exception e) {
        CommonUtils.log("获取按钮配置失败:" + (e == null ? "" : e.getMessage()));
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        if (!TextUtils.isEmpty(data)){
            CommonUtils.log("onSuccess:"+data);
            // If parsing throws, the assignment never happens and bottomButton keeps its previous
            // value.
            activity.bottomButton = JSON.parseObject(data, BottomButtonBean.class);
        }else {
            onFailure(-1,null);
        }
    }
}
