package com.ixdabex.moneygovernor.bean;

/**
 * EventBus event carrying the keyword to search for.
 */
public class SearchEvent {
    private String name;

    public SearchEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
