/*
 * Checks that FirebaseRemoteConfigServiceImpl returns null when FirebaseRemoteConfig has no server
 * values, and an AppConfig built from the served value once one is set. The @After hook clears the
 * static serverValues map so a value set in one test never leaks into the next.
 */
package com.dravitro.worker.data

import app.model.AppConfig
import com.dravitro.worker.data.network.services.FirebaseRemoteConfigServiceImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @After
    fun offline() {
        FirebaseRemoteConfig.serverValues = null
    }

    @Test
    fun versionConfigIsNullOfflineAndFetchedOverTheDefaults() = runBlocking {
        assertNull(FirebaseRemoteConfigServiceImpl().getConfig())
        FirebaseRemoteConfig.serverValues = mapOf("androidForceUpdateCurrentVersionCode" to "25")
        // Only the version code is served, so the second AppConfig field falls back to 0, and the
        // string "25" comes back as the Long 25.
        assertEquals(AppConfig(25L, 0L), FirebaseRemoteConfigServiceImpl().getConfig())
    }
}
