/*
 * Read-only login result carrying user id, token, phone, a third-party openid and access token,
 * and an old field; getters only, so unset fields read as null.
 */
package com.ixdabex.moneygovernor.bean;

public class Login2Bean {
    private String user_id;
    private String token;
    private String phone;
    private String openid;
    private String accessToken;
    private String old;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOld() {
        return old;
    }
}
