/*
 * Middle step of the chain. It parses the video response's "data" array twice: as raw JSON kept in
 * netCells and written under "video" in remoteTemplate, and as GoodsData beans in videoGoodsList.
 * It then calls loadRobData. A parse error goes through onFailure to handleLoadError. A null body
 * is only logged, and neither loadRobData nor onFailure is called.
 */
package com.briroza.ny.main;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.util.CommonUtils;

import org.json.JSONObject;

class TjVideoCallback extends SimpleStringCallback {
    final TjBaseFragment fragment;

    TjVideoCallback(TjBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, Exception err) {
        super.onFailure(code, err);

        fragment.handleLoadError("视频数据加载错误", code, err);
    }


    @Override
    public void onRawData(String data) {
        CommonUtils.log("loadVideoData() onSuccess:" + data);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                fragment.netCells = jsonObject.getJSONArray("data");
                fragment.videoGoodsList = JSON.parseArray(jsonObject.getString("data"), HdkGoodsListDataBean.GoodsData.class);
                // remoteTemplate must already have been created by TjBannerCallback before this
                // step runs.
                fragment.remoteTemplate.put("video", fragment.netCells);
                // Called only after the video entry is stored, so the rob step's fillTemplate sees
                // both the banner and the video keys.
                fragment.loadRobData();
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(-1, e);
            }
        } else {
            CommonUtils.log("视频数据为空");
        }
    }
}
