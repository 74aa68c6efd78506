/*
 * Read-only pair of phone number and user id; nothing in the class writes either field.
 */
package com.ixdabex.moneygovernor.bean;

public class AuthorizationBean {
    private String phone;
    private String userId;

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }
}
