package com.ixdabex.moneygovernor.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Third-party login state handed between the login screens and WXEntryActivity: the WeChat API
 * and auth code, and the token, open id and login source of the account being bound.
 * userIn: 1 new user, 2 existing user.
 */
public class ApiConst {

    public static final String WX_APPID = "YOUR_WX_APP_ID";

    public static IWXAPI mWxApi;

    private static final ApiConst instance = new ApiConst();

    private String accessToken;
    private String openId;
    private String wxCode;
    private int loginSource;
    private int userIn;

    public static ApiConst getInstance() {
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public int getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    public int getUserIn() {
        return userIn;
    }

    public void setUserIn(int userIn) {
        this.userIn = userIn;
    }
}
