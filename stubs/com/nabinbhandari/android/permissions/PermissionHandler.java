// Replacement for the permissions library's handler: onGranted runs once every permission asked for is granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public abstract void onGranted();
}
