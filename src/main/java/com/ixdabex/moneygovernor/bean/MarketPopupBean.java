package com.ixdabex.moneygovernor.bean;

/**
 * One screening entry: screen_name is the label shown, product_field the filter key sent to the
 * server.
 */
public class MarketPopupBean {
    private long id;
    private String screen_name;
    private String product_field;
    private String field_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProduct_field() {
        return product_field;
    }

    public void setProduct_field(String product_field) {
        this.product_field = product_field;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }
}
