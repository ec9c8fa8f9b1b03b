/*
 * When the request this callback is attached to returns, builds an ActiveBean from the client id,
 * the device IMEI, today's date as yyyy-MM-dd and the app version code. It then hands the bean to
 * the NetworkModel given at construction to report.
 */
package com.briroza.app;

import com.briroza.ny.core.bean.ActiveBean;
import com.briroza.ny.core.model.NetworkModel;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CommonUtils;

class ActiveReportCallback extends SimpleStringCallback {

    final MainActivity activity;
    final NetworkModel reporter;

    ActiveReportCallback(MainActivity activity, NetworkModel reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onData(String s) {
        // If gathering the device data or reporting throws an exception, nothing is reported and
        // the exception is printed, not rethrown.
        try {
            ActiveBean bean = new ActiveBean();
            bean.setCid(CommonUtils.getClientId());
            bean.setImei(CommonUtils.getImei(activity));
            bean.setDate(CommonUtils.getDate("yyyy-MM-dd"));
            bean.setVscode(CommonUtils.getVersionCode());
            bean.setToken("");
            reporter.report(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
