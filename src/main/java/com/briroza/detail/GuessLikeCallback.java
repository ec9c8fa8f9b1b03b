package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.bean.PinduoduoBean;
import com.briroza.ny.core.util.BeanMapper;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

/**
 * Loads one page of guess-like items into the detail activity; page 1 replaces the list and later
 * pages are appended to it.
 */
class GuessLikeCallback extends SimpleStringCallback {

    final DetailActivity activity;

    GuessLikeCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        super.onFailure(code, ex);
        // With nothing loaded yet, a failure replaces the page with the empty state; otherwise the
        // items already shown stay visible.
        if (activity.guessList == null || activity.guessList.size() <= 0) {
            //请求失败且未获取到数据
            activity.showState(0, 11, "");
            return;
        }
        activity.mRefreshLayout.a();
        activity.mRefreshLayout.c();
        activity.mRefreshLayout.b();
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        try {
            JSONObject dataObj = JSON.parseObject(data);
            String guessString = dataObj.getString("list");
            List<PinduoduoBean> beanList = JSON.parseArray(guessString, PinduoduoBean.class);
            List<GuessLikeBean> guessAdapter = BeanMapper.toGuessLikes(beanList);
            // A null or empty result is handled like a failure, and page is not advanced.
            if (guessAdapter == null || guessAdapter.size() <= 0) {
                if (activity.guessList == null || activity.guessList.size() <= 0) {
                    //请求成功但未获取到数据
                    activity.showState(0, 11, "");
                } else {
                    activity.mRefreshLayout.a();
                }
                return;
            }
            // Page 1 replaces the list, so a refresh drops older items; later pages append to the
            // same list.
            if (activity.page == 1) {
                activity.guessList = guessAdapter;
                activity.sameAdapter.setNewData(activity.guessList);
            } else {
                activity.guessList.addAll(guessAdapter);
                activity.sameAdapter.notifyDataSetChanged();
            }

            activity.mRefreshLayout.c();
            activity.mRefreshLayout.c();
            // The page advances only after a non-empty result, so the next request after an empty
            // response asks for the same page again.
            activity.page++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
