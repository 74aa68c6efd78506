/*
 * Read-only wrapper around a single string id, which stays null unless it is filled from outside
 * the class.
 */
package com.ixdabex.moneygovernor.bean;

public class ThreePartyBean {
    private String id;

    public String getId() {
        return id;
    }
}
