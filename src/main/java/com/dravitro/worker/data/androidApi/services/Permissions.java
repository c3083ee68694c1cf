package com.dravitro.worker.data.androidApi.services;

/**
 * Groups the Android permissions a feature needs so they can be requested together.
 */
public enum Permissions {
    /**
     * POST_NOTIFICATIONS only exists as a runtime permission from API level 33 onward.
     */
    NOTIFICATION(
            new Permission[] {new Permission("android.permission.POST_NOTIFICATIONS", 33, Integer.MAX_VALUE)}
    );

    private final Permission[] permissions;

    Permissions(Permission[] permissions) {
        this.permissions = permissions;
    }

    public final Permission[] getPermissions() {
        return this.permissions;
    }
}
