package com.ixdabex.moneygovernor.bean;

/**
 * One home banner: banner_url is the image, banner_link the page a tap opens.
 */
public class BannerBean {
    private String banner_url;
    private String banner_link;

    public String getBanner_url() {
        return banner_url;
    }

    public String getBanner_link() {
        return banner_link;
    }
}
