/*
 * Device and build facts; the splash compares versionCode with update thresholds.
 */
package app.testing

interface DeviceInfo {
    val deviceName: String

    val osName: String

    val versionCode: Int

    val versionName: String
}
