/*
 * Wraps a reply: code is the status, data stays as raw JSON text that a second step parses into
 * the payload type, and message and msg are two separate text fields.
 */
package com.briroza.ny.core.bean;

/**
 * The common reply envelope: code 1 is success, data holds the payload as JSON text.
 */
public class ResultBean {
    /**
     * A new instance has code 0, so a reply that never had its code set never reads as success.
     */
    private int code;
    private String data;
    private String message;
    private String msg;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
