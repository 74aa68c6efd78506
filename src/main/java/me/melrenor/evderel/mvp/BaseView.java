package me.melrenor.evderel.mvp;

/**
 * Common view contract: a short message for the user.
 */
public interface BaseView {
    void showToastMsg(String msg);
}
