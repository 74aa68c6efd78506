package com.ixdabex.moneygovernor.bean;

/**
 * One home category: id is a long because ProductListActivity reads it back with getLongExtra.
 */
public class HomeTypeBean {
    private long id;
    private String category_name;
    private String category_url;

    public long getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_url() {
        return category_url;
    }
}
