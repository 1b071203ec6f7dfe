/*
 * A base activity for runtime permissions. requestPermission filters out the permissions already
 * granted and asks the system only for the rest. The result arrives in onRequestPermissionsResult.
 * Either path ends in permissionSuccess or permissionFail with the same request code, and both of
 * these only log unless a subclass replaces them.
 */
package com.tortalia.basemodle;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MPermissionsActivity extends AppCompatActivity {

    // Asks only for the permissions not granted yet; if all are granted already, succeeds at once.
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            // requestCode comes back in onRequestPermissionsResult, so each caller should use a
            // distinct code to tell its results apart.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled, which counts as a failure.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Example: results {GRANTED, DENIED} give true then false, so one denial fails the
            // whole request.
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionSuccess(requestCode);
        } else {
            permissionFail(requestCode);
        }
    }

    /**
     * Public hooks that only log by default; a subclass overrides them to act on the outcome.
     */
    public void permissionSuccess(int requestCode) {
        LogerUtils.logger("permission granted, requestCode " + requestCode);
    }

    public void permissionFail(int requestCode) {
        LogerUtils.logger("permission denied, requestCode " + requestCode);
    }
}
