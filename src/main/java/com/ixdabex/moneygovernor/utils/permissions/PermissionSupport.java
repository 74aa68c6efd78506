/*
 * Activity base that asks only for the permissions not yet held and reports the outcome through a
 * listener stored under its request code. doRequestPermissions either answers at once or parks the
 * listener. onRequestPermissionsResult then takes the parked listener out and calls Granted or
 * Denied exactly once. Request codes are the only link between the two calls, so concurrent
 * requests need distinct codes.
 */
package com.ixdabex.moneygovernor.utils.permissions;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 申请运行时权限的 Activity 基类；全部授予回调 onPermissionsGranted，否则 onPermissionsDenied
 */
public abstract class PermissionSupport extends AppCompatActivity {

    /**
     * Pending listeners keyed by request code; putting a second listener under a code still
     * waiting replaces the first, which then never hears back.
     */
    private SparseArray<PermissionsContract.PermissionListener> listeners = new SparseArray<>();

    public void doRequestPermissions(String[] permissions, int requestCode, PermissionsContract.PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        // Below Android M nothing is added to missing, so every request ends in an immediate
        // Granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsGranted(requestCode);
        } else {
            // Stored before requesting so the result callback can find it.
            listeners.put(requestCode, listener);
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Called first so fragments of this activity still receive results for their own request
        // codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsContract.PermissionListener listener = listeners.get(requestCode);
        // Codes not started through doRequestPermissions are ignored here.
        if (listener == null) {
            return;
        }
        // Removed before calling back, so the listener may reuse the same code from inside its
        // callback.
        listeners.remove(requestCode);
        // An empty result array, as when the request is interrupted, counts as denied; otherwise a
        // single non-granted entry, e.g. {GRANTED, DENIED}, makes it denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionsGranted(requestCode);
        } else {
            listener.onPermissionsDenied(requestCode);
        }
    }
}
