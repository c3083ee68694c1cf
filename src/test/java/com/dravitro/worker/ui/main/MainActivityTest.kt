package com.dravitro.worker.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation2.AnalyticsEvent
import app.navigation2.NavigationEffect
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.ui.login.UserRole
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.toMainIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import roles.RolesRepository
import support.AppStart
import support.AppStart.navigation

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun settle() {
        rule.waitForIdle()
        AppStart.idle()
        rule.waitForIdle()
    }

    private fun launch(intent: Intent? = null) = AppStart.launch(intent).also { settle() }

    private fun show(vararg stack: Route) {
        navigation.onIntent(NavigationEffect.SetBackStack(stack.toList()))
        settle()
    }

    /** Answers the scanner that the current route started, as zxing's CaptureActivity would. */
    private fun scan(activity: Activity, contents: String?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", started.intent.component?.className)
        val result = contents?.let { Intent().putExtra("SCAN_RESULT", it) }
        shadowOf(activity).receiveResult(started.intent, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        settle()
    }

    private val route get() = navigation.state.value!!.currentRoute

    @Test
    fun hostessSwitchesTabs() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        launch()
        show(TabRoute.Orders())
        rule.onNodeWithText("История").performClick()
        settle()
        assertEquals(TabRoute.Orders2, route)
        rule.onNodeWithText("Профиль").performClick()
        settle()
        assertEquals(TabRoute.Profile, route)
    }

    @Test
    fun aScannedOrderCodeOpensThatOrder() {
        val activity = launch().get()
        show(TabRoute.Orders(), Route.QrScanner)
        scan(activity, "12345")
        assertEquals(ScreenRoute.Order("12345"), route)

        show(TabRoute.Orders(), Route.QrScanner)
        scan(activity, "12ab")
        assertEquals(TabRoute.Orders(), route)
        assertEquals("Невозможно отсканировать QR-код", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBonusTokenOpensTheTableStepAndABadOneShowsTheToast() {
        RolesRepository.setCurrentRole(UserRole.Waiter)
        val activity = launch().get()
        show(TabRoute.Bonuses, AnalyticsEvent.ScanBonusQr)
        // The guest's QR code holds the token in Base64, wrapped in JSON.
        scan(activity, Base64.encodeToString("{\"token\":\"Bearer table-101-5\"}".toByteArray(), Base64.NO_WRAP))
        assertEquals(AnalyticsEvent.Splash("Bearer table-101-5"), route)
        navigation.onIntent(NavigationEffect.Back())
        settle()
        assertEquals(TabRoute.Bonuses, route)

        show(TabRoute.Bonuses, AnalyticsEvent.ScanBonusQr)
        scan(activity, Base64.encodeToString("table 5".toByteArray(), Base64.NO_WRAP))
        assertEquals(TabRoute.Bonuses, route)
        assertEquals("Невозможно отсканировать QR-код", ShadowToast.getTextOfLatestToast())

        show(TabRoute.Bonuses, AnalyticsEvent.ScanBonusQr)
        scan(activity, null)
        assertEquals(TabRoute.Bonuses, route)
    }

    @Test
    fun aDeepLinkOpensItsRoute() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        val controller = launch()
        show(TabRoute.Orders())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("orders/42")))
        settle()
        rule.waitForIdle()
        assertEquals(ScreenRoute.Order("42"), route)
    }

    @Test
    fun theThemeCyclesLightDarkSystem() {
        SettingsService.theme = false
        val controller = launch()
        val main = controller.get().viewModel!!
        settle()
        assertEquals(false, main.state.value!!.isDarkTheme)
        // What the profile's theme button sends.
        main.onIntent(MainEffect.Finish.toMainIntent())
        settle()
        assertEquals(true, SettingsService.theme)
        assertEquals(true, main.state.value!!.isDarkTheme)
        assertEquals("Темная тема активирована", ShadowToast.getTextOfLatestToast())
        main.onIntent(MainEffect.Finish.toMainIntent())
        settle()
        assertNull(SettingsService.theme)
        assertEquals(false, main.state.value!!.isDarkTheme)
        assertEquals("Системная тема активирована", ShadowToast.getTextOfLatestToast())
    }
}
