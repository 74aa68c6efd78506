/*
 * Holds one occupation tag as a mutable pair of a numeric id and a display name, read and written
 * through its getters and setters.
 */
package com.ixdabex.moneygovernor.bean;

/**
 * One occupation tag; id 0 stands for "全部".
 */
public class MarketTagBean {
    private long id;
    private String occupation_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }
}
