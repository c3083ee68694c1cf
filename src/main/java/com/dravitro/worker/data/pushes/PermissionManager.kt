/*
 * Reports whether the user currently allows notifications for this app, using
 * NotificationManagerCompat.
 */
package com.dravitro.worker.data.pushes

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object PermissionManager {

    fun checkNotificationPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
