/*
 * Writes each setting through the SettingsService singleton and then reads the raw keys back
 * through a separate BaseSharedPreferenceService instance, so the first test fails if a property
 * stops persisting or changes its key name. The second test pins the default HTTPS hosts.
 */
package com.dravitro.worker.data

import app.model.User
import app.ui.login.UserRole
import com.dravitro.worker.data.network.ApiManager
import com.dravitro.worker.data.sharedPreference.services.BaseSharedPreferenceService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsServiceTest {

    @Test
    fun valuesSurviveANewInstance() {
        val user = User(token = "t-1", id = 7, phone = "79990001122")
        SettingsService.user = user
        SettingsService.userRole = UserRole.Waiter
        SettingsService.theme = null
        SettingsService.systemTheme = true
        SettingsService.isServerHostSelected = false
        SettingsService.waiterHost = "http://127.0.0.1:8080/"
        SettingsService.waiterAuthToken = null

        // A separate instance looks values up only by key name, so every assertion below ties a
        // SettingsService property to the exact key it stores under.
        val fresh = object : BaseSharedPreferenceService() {}
        assertEquals(user, fresh.getObject("user", User::class.java))
        assertEquals(UserRole.Waiter, fresh.getObject("userRole", UserRole::class.java))
        // Setting theme to null leaves isDarkTheme readable as null, which is the third state that
        // the theme cycle in MainActivityTest relies on.
        assertNull(fresh.getBoolOrNull("isDarkTheme", false))
        assertEquals(true, fresh.getBool("isSystemDarkTheme", false))
        assertEquals(false, fresh.getBoolOrNull("isServerHostSelected", null))
        assertEquals("http://127.0.0.1:8080/", fresh.getString("waiterSavedHost", ""))
        // A null auth token reads back as an empty string rather than the "unset" default, so
        // clearing writes an empty value instead of removing the key.
        assertEquals("", fresh.getString("waiterAuthToken", "unset"))
        // The header is built from the stored user's token with a Bearer prefix, so "t-1" becomes
        // "Bearer t-1".
        assertEquals("Bearer t-1", com.dravitro.worker.data.network.getAuthorization(SettingsService))
    }

    @Test
    fun hostsThatCarryTheTokenDefaultToHttps() {
        assertEquals("https://restaurant.food-service.example/", ApiManager.raidenUrl)
        assertEquals("https://edelivery.example/", SettingsService.analyticsBaseUrl)
    }
}
