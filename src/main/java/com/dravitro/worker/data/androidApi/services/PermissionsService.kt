package com.dravitro.worker.data.androidApi.services

import app.testing.PermissionStatus
import app.testing.PermissionRationale
import com.dravitro.worker.ui.main.MainActivity
import errors.UnknownStateException

object PermissionsService {
    /**
     * if always true - the system request is launched even when a rationale should be shown
     */
    suspend fun requestPermission(permissionType: PermissionRationale, always: Boolean): PermissionStatus {
        // Only NOTIFICATION is handled here; any other rationale type throws
        // UnknownStateException.
        return when(permissionType) {
            // With no activity running (a screen shown alone, as in tests) nothing can be asked.
            PermissionRationale.NOTIFICATION -> runCatching { MainActivity.INSTANCE }.getOrNull()
                ?.let { requestPermission(it, Permissions.NOTIFICATION, always) } ?: PermissionStatus.NotGiven
            else -> throw UnknownStateException()
        }
    }
}
