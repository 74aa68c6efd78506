package com.ixdabex.moneygovernor.bean;

/**
 * First-activation popup: popover_url is the image shown, popover_link the page its button opens.
 */
public class ActivityBean {
    private String popover_url;
    private String popover_link;

    public String getPopover_url() {
        return popover_url;
    }

    public String getPopover_link() {
        return popover_link;
    }
}
