// Working replacement for the permissions library: it asks for the permissions that are not granted
// yet (through PermissionsActivity) and calls the handler once all of them are.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    public static class Options {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        PermissionsActivity.handler = handler;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.PERMISSIONS, missing));
    }
}
