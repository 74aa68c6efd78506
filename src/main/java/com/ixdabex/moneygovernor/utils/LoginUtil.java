/*
 * Reports login state from the stored "is_login" flag, which defaults to false when unset.
 */
package com.ixdabex.moneygovernor.utils;

import com.ixdabex.moneygovernor.MyApp;

public class LoginUtil {

    public static boolean isLogin(){
       return SharedHelper.getBoolean(MyApp.getInstance(), "is_login",false);
    }
}
