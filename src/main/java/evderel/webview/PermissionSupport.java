/*
 * Fragment base that checks each permission, requests only the missing ones and keeps the listener
 * under its request code. The result callback takes that listener out and calls one of its two
 * methods. Results for codes it does not hold go on to the superclass.
 */
package evderel.webview;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment base that asks for runtime permissions. The listener hears Granted when every permission
 * is held (at once if nothing is missing), otherwise Denied.
 */
public class PermissionSupport extends Fragment {
    /**
     * A second request with a code still pending replaces the first listener, which then gets no
     * answer.
     */
    private final SparseArray<PermissionsContract.PermissionListener> listeners = new SparseArray<>();

    public void doRequestPermissions(String[] permissions, int requestCode, PermissionsContract.PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checked on every Android version; there is no SDK branch here.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsGranted(requestCode);
            return;
        }
        listeners.put(requestCode, listener);
        // The Fragment's own requestPermissions routes the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsContract.PermissionListener listener = listeners.get(requestCode);
        if (listener == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Removed before calling back, so the same code can be reused from the callback.
        listeners.remove(requestCode);
        // Empty results, as when the request is interrupted, count as denied; for {GRANTED,
        // DENIED} the &= ends false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionsGranted(requestCode);
        } else {
            listener.onPermissionsDenied(requestCode);
        }
    }
}
