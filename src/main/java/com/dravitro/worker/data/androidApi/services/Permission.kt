/*
 * Names one Android permission and the SDK versions it applies to.
 */
package com.dravitro.worker.data.androidApi.services

import android.os.Build

data class Permission(val name: String, val minVersionCode: Int = Build.VERSION.SDK_INT, val maxVersionCode: Int = Int.MAX_VALUE)
