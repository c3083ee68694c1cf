package io.appmetrica.analytics

import timber.log.Timber

/**
 * Stand-in for AppMetrica's reportEvent: the library's dependencies include artifacts that Maven
 * Central does not serve, and its servers cannot be reached. Events go to the app's log.
 */
object AppMetrica {
    @JvmStatic
    fun reportEvent(eventName: String) = Timber.tag("AppMetrica").i(eventName)

    @JvmStatic
    fun reportEvent(eventName: String, jsonValue: String?) = Timber.tag("AppMetrica").i("%s %s", eventName, jsonValue)
}
