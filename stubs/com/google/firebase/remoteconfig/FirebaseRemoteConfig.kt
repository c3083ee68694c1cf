package com.google.firebase.remoteconfig

import com.dravitro.worker.App
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

/**
 * Stand-in for Firebase Remote Config (not served by Maven Central), with the members the app
 * calls. Defaults come from an XML resource (<defaultsMap> of <entry><key/><value/></entry>).
 * The config server cannot be reached, so fetchAndActivate fails, as it does offline, unless a
 * test has set serverValues: those are then fetched and activated over the defaults.
 */
class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    var settings = FirebaseRemoteConfigSettings(43200L, 60L)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task.forResult(null)
    }

    fun setDefaultsAsync(xmlResourceId: Int): Task<Void?> {
        val parser = App.INSTANCE!!.resources.getXml(xmlResourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetched = serverValues ?: return Task.forException(IOException("The config server cannot be reached"))
        active.clear()
        active.putAll(fetched)
        // Always true here; Remote Config gives false when the fetched values were already active.
        return Task.forResult(true)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key] ?: defaults[key])

    companion object {
        internal val instance = FirebaseRemoteConfig()

        /** What the config server would serve; null: it cannot be reached. Tests set it. */
        @Volatile
        var serverValues: Map<String, String>? = null
    }
}

class FirebaseRemoteConfigValue(private val value: String?) {
    /**
     * Unparsable text gives 0 here; Remote Config throws IllegalArgumentException for it.
     */
    fun asLong(): Long = value?.toLongOrNull() ?: 0L
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        var fetchTimeoutInSeconds = 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit) =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

operator fun FirebaseRemoteConfig.get(key: String) = getValue(key)
