package com.ixdabex.moneygovernor.bean;

/**
 * Strategy-tab navigation: home_name is the tab label, home_url the page the tab shows.
 */
public class HomeBean {
    private String home_name;
    private String home_url;

    public String getHome_name() {
        return home_name;
    }

    public String getHome_url() {
        return home_url;
    }
}
