/*
 * Static helpers for formatting, screen size, network and device details, cookies and input
 * checks. The only shared state is the list filled by addActivity and emptied by
 * removeAllActivity, which must be used together.
 */
package com.ixdabex.moneygovernor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 通用工具（提示、尺寸、网络、设备信息、登录页栈）
 */
public class Utils {

    /**
     * Activities of the login flow; removeAllActivity finishes them all at once.
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * 金额去掉多余的小数位，"5000.00" 得到 "5000"，"1500.50" 得到 "1500.5"。非数字原样返回。
     */
    public static String changePrice(String price) {
        // Null or empty input gives an empty string, not null.
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed before parsing, and trailing fractional zeros are
            // removed.
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Anything BigDecimal cannot parse, such as "abc", comes back exactly as given,
            // untrimmed.
            return price;
        }
    }

    /**
     * 当前网络类型："WIFI"、"2G"、"3G"、"4G"，其它移动网络为子类型名；无网络为 "NONE"。
     */
    public static String getConnectedType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as no connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    // Unlisted mobile subtypes return their system name, or "MOBILE" if that name
                    // is empty.
                    return TextUtils.isEmpty(info.getSubtypeName()) ? "MOBILE" : info.getSubtypeName();
            }
        }
        // Any other connected type, neither Wi-Fi nor mobile, returns its type name.
        return info.getTypeName();
    }

    /**
     * 设置窗口透明度，弹出 PopupWindow 时调暗背景（1.0 恢复）
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null) {
            return;
        }
        // The attributes object is changed and then set back, because the change takes effect only
        // through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The toast goes to VdsAgent.showToast, and nothing here calls show() itself.
        VdsAgent.showToast(toast);
    }

    /**
     * 把 H5 登录得到的用户信息写回该网址的 cookie
     */
    public static void onLoginSetCookie(String url, String userId, String phone) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted, or the setCookie calls below are ignored.
        cookieManager.setAcceptCookie(true);
        // Each setCookie call stores one name=value pair, so the two values need separate calls. A
        // null argument is written as the text "null".
        cookieManager.setCookie(url, "zqxquserid=" + userId);
        cookieManager.setCookie(url, "zqxquserphone=" + phone);
        // flush writes the cookies to storage instead of leaving them only in memory.
        cookieManager.flush();
    }

    /**
     * 读取 application 下的 meta-data（渠道号等），没有时返回 null
     */
    public static String getPackageChannelFromMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns non-string values into text, so an integer 1001 comes back as
            // "1001".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设备 IMEI；没有 READ_PHONE_STATE 权限或取不到时返回 null
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getPhoneIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service gives null instead of throwing.
            return manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAPPVersion(Context context) {
        try {
            // Returns the versionName from the manifest, or an empty string if the package lookup
            // fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String phone) {
        // For example, "13812345678" passes, while "+8613812345678" and "1381234567" fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * true 表示该字符是表情符号的一半（代理对）；调用方随后删掉末尾两个字符
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // True for either half of any surrogate pair, that is for every character above U+FFFF.
        return Character.isSurrogate(codePoint);
    }

    /**
     * 手机号中间四位打码，13812345678 得到 138****5678；不足 11 位原样返回
     */
    public static String subPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Everything from index 7 on is kept, so a 12-character input "123456789012" becomes
        // "123****89012".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void addActivity(Activity activity) {
        // The same activity is recorded only once. The list holds strong references until
        // removeAllActivity runs.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭 addActivity 记下的所有页面（登录流程完成或关闭时）
     */
    public static void removeAllActivity() {
        for (Activity activity : activityList) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so later calls start from an empty list.
        activityList.clear();
    }
}
