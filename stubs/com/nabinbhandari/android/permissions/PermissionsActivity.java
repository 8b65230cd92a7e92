// Part of the permissions replacement: asks the user for the missing permissions and calls the
// handler when all were granted.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionsActivity extends Activity {
    static final String PERMISSIONS = "permissions";
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayListExtra(PERMISSIONS).toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        handler.onGranted();
    }
}
