/*
 * Reports fixed app version values plus the device model and SDK level through DeviceInfo.
 */
package com.dravitro.worker.data.androidApi.services

import android.os.Build
import app.testing.DeviceInfo

object PlatformInfoService : DeviceInfo {
    override val versionName: String = "2.5.1"
    override val versionCode: Int = 21
    override val deviceName: String = Build.MODEL
    override val osName: String = "Android(${Build.VERSION.SDK_INT})"
}
