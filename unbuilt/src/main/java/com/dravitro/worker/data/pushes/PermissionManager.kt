package com.dravitro.worker.data.pushes

import android.content.Context
import w2.p_2

object PermissionManager {

    /**
     * Returns true only when notifications are enabled for the given context.
     */
    fun checkNotificationPermission(context: Context): Boolean {
        return p_2(context).a()
    }
}
