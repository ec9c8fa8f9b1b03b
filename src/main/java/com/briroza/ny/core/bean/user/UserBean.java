/*
 * Serializable account snapshot: identity and token strings, contact and nickname text, two point
 * balances as longs, an amount as a float and a login time as a long. Nothing here checks or
 * derives any field; each setter stores exactly what it is given.
 */
package com.briroza.ny.core.bean.user;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it and the app stores it.
 */
public class UserBean implements Serializable {
    private String pid;
    /**
     * Together with pid, this is the pair of values that HttpClient's user, order and wheel calls
     * take as their first two arguments.
     */
    private String utoken;
    private String phone;
    private String nickname;
    private String wechat;
    private String zwechat;
    private long points;
    private long wpoints;
    private float amount;
    /**
     * A long, unlike the String time fields of the other beans.
     */
    private long loginTime;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getUtoken() { return utoken; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getWechat() { return wechat; }
    public void setWechat(String wechat) { this.wechat = wechat; }
    public String getZwechat() { return zwechat; }
    public void setZwechat(String zwechat) { this.zwechat = zwechat; }
    public long getPoints() { return points; }
    public void setPoints(long points) { this.points = points; }
    public long getWpoints() { return wpoints; }
    public void setWpoints(long wpoints) { this.wpoints = wpoints; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public long getLoginTime() { return loginTime; }
    public void setLoginTime(long loginTime) { this.loginTime = loginTime; }
}
