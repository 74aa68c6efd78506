/*
 * Callback pair for PermissionSupport; it calls one method per request, with the request code
 * passed in.
 */
package evderel.webview;

/**
 * Answer of PermissionSupport.doRequestPermissions.
 */
public interface PermissionsContract {
    interface PermissionListener {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);
    }
}
