/*
 * Enum grouping Android runtime permissions under a named feature; NOTIFICATION holds one entry
 * for POST_NOTIFICATIONS, a permission that exists from API 33 (TIRAMISU).
 */
package com.dravitro.worker.data.androidApi.services;

import android.Manifest;
import android.os.Build;

public enum Permissions {
    NOTIFICATION(
            new Permission[] {new Permission(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU, Integer.MAX_VALUE)}
    );

    private final Permission[] permissions;

    Permissions(Permission[] permissions) {
        this.permissions = permissions;
    }

    public final Permission[] getPermissions() {
        return this.permissions;
    }
}
