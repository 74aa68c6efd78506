/*
 * Read-only login result holding only the user id and token; unset fields read as null.
 */
package com.ixdabex.moneygovernor.bean;

public class LoginBean {
    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
