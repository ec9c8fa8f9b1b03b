/*
 * Reuses GuessLikeCallback's paging for similar goods and changes only how the list string is
 * parsed.
 */
package com.briroza.detail;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.GuessLikeBean;

import java.util.List;

/**
 * The similar goods of a Taobao/Tmall ware, paged like GuessLikeCallback; the list already holds
 * GuessLikeBean items.
 */
class SameBySidCallback extends GuessLikeCallback {

    SameBySidCallback(DetailActivity activity) {
        super(activity);
    }

    @Override
    List<GuessLikeBean> parse(String list) {
        return JSON.parseArray(list, GuessLikeBean.class);
    }
}
