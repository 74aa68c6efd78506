package com.ixdabex.moneygovernor.widget;

/**
 * Called when a tab of a TabBar is selected, with that bar and the tab's index.
 */
public interface TabBarChangeListener {
    void onChange(TabBar tabBar, int position);
}
