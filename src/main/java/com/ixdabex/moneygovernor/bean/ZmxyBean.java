package com.ixdabex.moneygovernor.bean;

/**
 * zmxy_url is the Zhima credit page opened in a WebView.
 */
public class ZmxyBean {
    private String zmxy_url;

    public String getZmxy_url() {
        return zmxy_url;
    }
}
