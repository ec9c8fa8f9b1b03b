/*
 * Plain holder of the daily active record, with one getter and setter per field and no checks or
 * defaults. The strings start null and vscode starts at 0 until set.
 */
package com.briroza.ny.core.bean;

/**
 * The daily active record reported after start.
 */
public class ActiveBean {
    private String cid;
    private String imei;
    private String date;
    private int vscode;
    private String token;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getVscode() { return vscode; }
    public void setVscode(int vscode) { this.vscode = vscode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
