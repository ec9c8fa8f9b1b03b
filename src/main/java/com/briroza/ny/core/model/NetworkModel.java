/*
 * Finds the device's IPv4 address by walking the network interfaces, and posts an active-user
 * report as JSON to the server.
 */
package com.briroza.ny.core.model;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.ActiveBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import okhttp3.MediaType;

/**
 * The device's network address, and the active-user report sent to the server.
 */
public class NetworkModel {

    /** The first IPv4 address of this device that is not loopback, or null. */
    public String getIp() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, and
            // the first match ends the search.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, so a device with only those gets
                    // null.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any error while listing interfaces is printed and also gives null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The bean is sent as a JSON body with a UTF-8 JSON content type to "app/activeReport", and
     * the reply goes to a SimpleStringCallback.
     */
    public void report(ActiveBean bean) {
        OkHttpUtils.postString().url(HttpClient.BASE_URL + "app/activeReport")
                .content(JSON.toJSONString(bean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new SimpleStringCallback());
    }
}
