/*
 * Callback pair for a permission request; PermissionSupport calls one of the two with the request
 * code it was given.
 */
package com.ixdabex.moneygovernor.utils.permissions;

/**
 * description: 运行时权限申请结果回调
 */
public interface PermissionsContract {

    interface PermissionListener {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);
    }
}
