package com.dravitro.worker.data.androidApi.services

import app.testing.PermissionStatus as PermissionResult
import app.testing.PermissionRationale as PermissionType
import com.dravitro.worker.ui.main.MainActivity
import errors.UnknownStateException

object PermissionsService {
    /**
     * if always true - the system request is launched even when a rationale should be shown
     */
    suspend fun requestPermission(permissionType: PermissionType, always: Boolean): PermissionResult {
        return when(permissionType) {
            // With no activity running (a screen shown alone, as in tests) nothing can be asked.
            PermissionType.NOTIFICATION -> runCatching { MainActivity.INSTANCE }.getOrNull()
                ?.let { requestPermission(it, Permissions.NOTIFICATION, always) } ?: PermissionResult.NotGiven
            else -> throw UnknownStateException()
        }
    }
}
