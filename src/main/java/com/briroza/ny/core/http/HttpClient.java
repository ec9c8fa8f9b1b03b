/*
 * Each endpoint method names a path under BASE_URL and passes its arguments as key-value pairs to
 * apiGet or apiPost. Those add the channel and version code through params and hand the callback
 * to OkHttpUtils. Only get takes a whole URL and adds no common parameters. Results arrive
 * asynchronously through the caller's Callback, and nothing is cached or retried here.
 */
package com.briroza.ny.core.http;

import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Static facade of the app's backend: every request goes through OkHttpUtils to {@link #BASE_URL}.
 */
public final class HttpClient {

    public static final String BASE_URL = "https://api.shop.example/";

    private HttpClient() {
    }

    /**
     * Reads kv as alternating keys and values; an odd last key is dropped and a null value becomes
     * "". For ("page", 2, "q", null) the map holds channel, vc, page="2" and q="".
     */
    private static Map<String, String> params(Object... kv) {
        Map<String, String> map = new HashMap<>();
        // These are put first, so a kv key of channel or vc would overwrite them.
        map.put("channel", CommonUtils.getChannel());
        map.put("vc", String.valueOf(CommonUtils.getVersionCode()));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(String.valueOf(kv[i]), kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return map;
    }

    private static void apiGet(String path, Callback cb, Object... kv) {
        // The path is used as the request tag, so all calls to one endpoint share a tag that
        // OkHttpUtils can cancel as a group.
        OkHttpUtils.get().url(BASE_URL + path).params(params(kv)).tag(path).build().execute(cb);
    }

    private static void apiPost(String path, Callback cb, Object... kv) {
        OkHttpUtils.post().url(BASE_URL + path).params(params(kv)).tag(path).build().execute(cb);
    }

    /** GETs a full URL: templates, the bottom config, stat events. */
    public static void get(String url, Callback cb) {
        // No channel or vc is added here, unlike every other method.
        OkHttpUtils.get().url(url).tag(url).build().execute(cb);
    }

    public static void requestAdSwitch(Callback cb) {
        apiGet("app/adSwitch", cb);
    }

    public static void requestBottomButton(Callback cb) {
        apiGet("app/bottomButton", cb);
    }

    public static void getPopupConfig(Callback cb) {
        apiGet("app/popup", cb);
    }

    public static void getShowFlag(Callback cb) {
        apiGet("app/showFlag", cb);
    }

    public static void reportActive(Callback cb) {
        // The only call that sends the client id, under the key cid.
        apiPost("app/active", cb, "cid", CommonUtils.getClientId());
    }

    /** type 0: detail shown, 1: coupon link asked. */
    public static void report(int type, String sid) {
        // Uses SimpleStringCallback, so callers pass no callback and get no reply.
        apiPost("goods/report", new SimpleStringCallback(), "type", type, "sid", sid);
    }

    public static void request(String pid, String utoken, String cname, Callback cb) {
        apiPost("user/info", cb, "pid", pid, "utoken", utoken, "cname", cname);
    }

    public static void sendSmsCode(String phone, String appName, Callback cb) {
        apiPost("user/sms", cb, "phone", phone, "app", appName);
    }

    public static void register(String phone, String smscode, String psw, String token, Callback cb) {
        // The token argument is sent under the key cname, the same key that request uses.
        apiPost("user/register", cb, "phone", phone, "smscode", smscode, "psw", psw, "cname", token);
    }

    /** Changes nickname/mobile (type 1) or the password; code is the SMS code sent before. */
    public static void updateUser(String pid, String utoken, String nickname, String mobile, String psw, String code, Callback cb) {
        // Every field is always sent; a null one goes out as an empty string through params.
        apiPost("user/update", cb, "pid", pid, "utoken", utoken, "nickname", nickname, "mobile", mobile, "psw", psw, "smscode", code);
    }

    public static void search(String keyword, int page, Callback cb) {
        // page is sent as its decimal text, like every number here.
        apiGet("tb/search", cb, "q", keyword, "page", page);
    }

    public static void login(String phone, String psw, Callback cb) {
        apiPost("user/login", cb, "phone", phone, "psw", psw);
    }

    public static void fetchSimilar(int type, String sid, int page, int pageSize, Callback cb) {
        // pageSize travels under the key size, as in getMaterialList and getNineList.
        apiGet("goods/similar", cb, "type", type, "sid", sid, "page", page, "size", pageSize);
    }

    public static void getMaterialList(String materialId, int pageIndex, int pageSize, Callback cb) {
        // materialId goes under mid and pageIndex under page.
        apiGet("goods/material", cb, "mid", materialId, "page", pageIndex, "size", pageSize);
    }

    public static void fetchRobGoods(int page, Callback cb) {
        apiGet("goods/rob", cb, "page", page);
    }

    public static void fetchVideoGoods(int page, int type, Callback cb) {
        apiGet("goods/video", cb, "page", page, "type", type);
    }

    public static void fetchBanners(Callback cb) {
        apiGet("app/banners", cb);
    }

    public static void fetchRankGoods(int type, int page, Callback cb) {
        apiGet("goods/rank", cb, "type", type, "page", page);
    }

    public static void getRecommendList(int type, Callback cb) {
        apiGet("goods/recommend", cb, "type", type);
    }

    public static void getNineList(int page, int pageSize, String tab, Callback cb) {
        apiGet("goods/nine", cb, "page", page, "size", pageSize, "tab", tab);
    }

    public static void getCategories(Callback cb) {
        apiGet("goods/categories", cb);
    }

    public static void getCatGoods(int page, String catName, int catId, Callback cb) {
        // Sends both the name and the numeric id of the category, under name and cid.
        apiGet("goods/category", cb, "page", page, "name", catName, "cid", catId);
    }

    public static void getOrders(String pid, String utoken, int type, int page, Callback cb) {
        // Like the other user calls, this pairs pid and utoken, such as the pair a UserBean holds.
        apiGet("user/orders", cb, "pid", pid, "utoken", utoken, "type", type, "page", page);
    }

    public static void submitOrder(String pid, String utoken, String orderId, Callback cb) {
        apiPost("user/order/submit", cb, "pid", pid, "utoken", utoken, "orderId", orderId);
    }

    public static void getGifts(Callback cb) {
        apiGet("user/gifts", cb);
    }

    public static void exchangeGift(String pid, String utoken, String giftId, Callback cb) {
        // Sends only the gift id; no points cost is sent from here.
        apiPost("user/exchange", cb, "pid", pid, "utoken", utoken, "giftId", giftId);
    }

    public static void getExchanges(String pid, String utoken, Callback cb) {
        apiGet("user/exchanges", cb, "pid", pid, "utoken", utoken);
    }

    public static void getGoodsMessages(int page, Callback cb) {
        apiGet("user/messages", cb, "page", page);
    }

    public static void getGuessList(int page, Callback cb) {
        apiGet("goods/guess", cb, "page", page);
    }

    public static void getPrizes(Callback cb) {
        apiGet("rotary/prizes", cb);
    }

    public static void drawPrize(String pid, String utoken, Callback cb) {
        // A POST, while the prize list and the records are fetched with GET.
        apiPost("rotary/draw", cb, "pid", pid, "utoken", utoken);
    }

    public static void getPrizeRecords(String pid, String utoken, Callback cb) {
        apiGet("rotary/records", cb, "pid", pid, "utoken", utoken);
    }

    public static void getGoodsDetail(String sid, Callback cb) {
        // sid goes out as given; a null sid is sent as an empty value.
        apiGet("goods/detail", cb, "sid", sid);
    }

    public static void getSectionGoods(int section, int page, Callback cb) {
        apiGet("goods/section", cb, "section", section, "page", page);
    }
}
