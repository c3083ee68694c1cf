/*
 * Fetches two update thresholds from Firebase Remote Config and turns its callback-based fetch
 * into a suspend call. Settings and XML defaults are applied first. Then fetchAndActivate is
 * bridged with suspendCoroutine, and on success the two values are read as longs into AppConfig.
 */
package com.dravitro.worker.data.network.services

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.dravitro.worker.R
import app.testing.ConfigProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.model.AppConfig

class FirebaseRemoteConfigServiceImpl : ConfigProvider {

    override suspend fun getConfig(): AppConfig? {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Values fetched within the last 10 seconds are served from cache, and a fetch
                // gives up after 2 seconds.
                minimumFetchIntervalInSeconds = 10
                fetchTimeoutInSeconds = 2

            }
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return suspendCoroutine { cont ->
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener {
                    cont.resume(
                        AppConfig(
                            androidForceUpdateCurrentVersionCode = remoteConfig["androidForceUpdateCurrentVersionCode"].asLong(),
                            androidRecommendedUpdateCurrentVersionCode =
                            remoteConfig["androidRecommendedUpdateCurrentVersionCode"]
                                .asLong()
                        )
                    )
                }
                .addOnFailureListener {
                    // A failed fetch yields null instead of throwing, so callers must treat null
                    // as no config available.
                    cont.resume(null)
                }
        }
    }
}
