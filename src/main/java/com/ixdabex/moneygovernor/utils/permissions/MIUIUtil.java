/*
 * Reads this app's current AppOps mode for the given operation, checked against the process uid
 * and package name. When the AppOps service is unavailable it reports MODE_ALLOWED, so callers
 * treat that case as permitted.
 */
package com.ixdabex.moneygovernor.utils.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * description: 读取 AppOps 模式（MIUI 等系统在运行时权限之外还有自己的开关；4 为“询问”）
 */
public class MIUIUtil {

    public static int checkAppops(Context context, String opStr) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        // checkOpNoThrow returns MODE_ERRORED where checkOp would throw a SecurityException.
        return appOpsManager.checkOpNoThrow(opStr, Process.myUid(), context.getPackageName());
    }
}
