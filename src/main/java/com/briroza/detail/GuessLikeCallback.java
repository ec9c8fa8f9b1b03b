/*
 * Loads pages of GuessLike items into DetailActivity. The response's list field is parsed and
 * converted. Page 1 replaces guessList, and later pages are appended to it. On success the refresh
 * layout stops both refresh and load-more, and page is advanced. Empty results and failures show
 * the empty state if nothing was loaded yet; otherwise they end load-more as having no more data.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.bean.PinduoduoBean;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.core.net.callback.SimpleStringCallback;

import java.util.List;

class GuessLikeCallback extends SimpleStringCallback {

    final DetailActivity activity;

    GuessLikeCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onFailure(int code, Exception ex) {
        super.onFailure(code, ex);
        if (activity.guessList == null || activity.guessList.size() <= 0) {
            //请求失败且未获取到数据
            activity.showState(0, BaseActivity.STATE_EMPTY, "");
            return;
        }
        activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
        activity.mRefreshLayout.finishRefresh();
        activity.mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        try {
            JSONObject dataObj = JSON.parseObject(data);
            List<GuessLikeBean> guesses = parse(dataObj.getString("list"));
            if (guesses == null || guesses.size() <= 0) {
                if (activity.guessList == null || activity.guessList.size() <= 0) {
                    //请求成功但未获取到数据
                    activity.showState(0, BaseActivity.STATE_EMPTY, "");
                } else {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            // Page 1 replaces the list through setNewData. Any later page is appended to guessList
            // and the adapter is only notified.
            if (activity.page == 1) {
                activity.guessList = guesses;
                activity.sameAdapter.setNewData(activity.guessList);
            } else {
                activity.guessList.addAll(guesses);
                activity.sameAdapter.notifyDataSetChanged();
            }

            activity.mRefreshLayout.finishRefresh();
            activity.mRefreshLayout.finishLoadMore();
            // Page advances only after a non-empty page was applied, so empty or failed responses
            // leave it unchanged. For example, page 1 loading sets it to 2.
            activity.page++;
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be parsed is handled like a failed request, while the screen
            // still has its views.
            if (activity.mRefreshLayout != null) onFailure(-1, e);
        }
    }

    /**
     * Parses the JSON array text into beans and converts them with BeanUtils.toGuessLikes.
     */
    List<GuessLikeBean> parse(String list) {
        return BeanUtils.toGuessLikes(JSON.parseArray(list, PinduoduoBean.class));
    }
}
