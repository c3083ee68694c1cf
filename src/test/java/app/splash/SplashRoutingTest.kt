/*
 * Checks where the splash screen sends the app and what the update screen then does. The route
 * depends on the remote config's required and recommended version codes, on whether a server host
 * was chosen, and on whether a user is saved. start renders SplashRoute, then UpdateRoute,
 * switching between them as SetBackStack effects arrive. It settles until the route leaves Splash
 * and returns a getter for the current route. Remote values are set on
 * FirebaseRemoteConfig.serverValues before start and cleared after each test.
 */
package app.splash

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.User
import app.navigation2.Destination
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.permission.ViewIntent
import app.ui.SplashRoute
import app.update.UpdateViewModel
import com.dravitro.worker.data.androidApi.services.PlatformInfoService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.FirebaseRemoteConfigServiceImpl
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.settle
import waiter.ui.UpdateRoute

/** The splash's decision (the app's version code is 21) and the update prompt it leads to. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun offline() {
        // Clears the remote values so the next test starts with none set.
        FirebaseRemoteConfig.serverValues = null
    }

    /**
     * Remote config values are strings, so both version codes are passed as text under the
     * force-update and recommended-update keys.
     */
    private fun config(required: Int, recommended: Int) {
        FirebaseRemoteConfig.serverValues = mapOf(
            "androidForceUpdateCurrentVersionCode" to "$required",
            "androidRecommendedUpdateCurrentVersionCode" to "$recommended"
        )
    }

    /** Shows the splash and, as the app's navigation does, each route the screens set after it. */
    private fun start(): () -> Route {
        // This is compose state, so setting it in the listener recomposes to the next screen.
        var route by mutableStateOf<Route>(ScreenRoute.Splash)
        // Keeps the single route of each new back stack and ignores other effects; a stack of more
        // than one route makes single() throw.
        val listener = { effect: ViewIntent ->
            if (effect is NavigationIntent.SetBackStack) route = effect.backStack.single()
        }
        rule.setContent {
            // remember keeps one SplashViewUseCase across recompositions, so a route change does
            // not rebuild it.
            val splash = remember {
                SplashViewUseCase(SettingsService, FirebaseRemoteConfigServiceImpl(), PlatformInfoService, ConnectivityService)
            }
            // Routes other than Splash and Update render nothing; the test only reads them through
            // the returned getter.
            when (val current = route) {
                is ScreenRoute.Splash -> SplashRoute(current, listener, splash)
                is ScreenRoute.Update ->
                    UpdateRoute(current, listener, remember(current) { UpdateViewModel(current.isRequired, SettingsService) })
                else -> {}
            }
        }
        // Blocks until the splash has chosen a route, so the first call of the getter sees that
        // choice.
        rule.settle { route != ScreenRoute.Splash }
        // Returns a lambda rather than the value, so later calls see routes set by further
        // effects.
        return { route }
    }

    @Test
    fun requiredUpdateHasNoWayPastIt() {
        // A required code of 22 is above the app's 21, so the update is forced and no skip button
        // is shown.
        config(required = 22, recommended = 0)
        assertEquals(ScreenRoute.Update(true), start()())
        rule.onNodeWithText("Не сейчас").assertDoesNotExist()

        rule.onNodeWithText("Обновить").performClick()
        // The update button starts a view intent for the store page, which Robolectric records as
        // the next started activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.dravitro.worker", intent.dataString)
    }

    @Test
    fun recommendedUpdatePutOffGoesOnAndStaysPutOff() {
        // A recommended code of 22 only suggests the update; with a host already selected, putting
        // it off leads to the login.
        config(required = 0, recommended = 22)
        SettingsService.isServerHostSelected = true
        val route = start()
        assertEquals(ScreenRoute.Update(false), route())

        rule.onNodeWithText("Не сейчас").performClick()
        rule.settle { route() == ScreenRoute.Authorization }
        // The put-off is stored in SettingsService.updateStatus as skipped.
        assertTrue(SettingsService.updateStatus!!.skipped)
    }

    @Test
    fun firstRunPicksTheServer() {
        // With no selected host, the splash goes to server selection.
        assertEquals(ScreenRoute.SelectServer, start()())
    }

    @Test
    fun loggedOutGoesToTheLogin() {
        // Codes equal to the app's 21 call for no update.
        config(required = 21, recommended = 21)
        SettingsService.isServerHostSelected = true
        assertEquals(ScreenRoute.Authorization, start()())
    }

    @Test
    fun loggedInGoesToTheTabs() {
        SettingsService.isServerHostSelected = true
        // A saved user with a token sends the splash straight to the default destination.
        SettingsService.user = User(token = "t-1", id = 7, phone = "79990001122")
        assertEquals(Destination.Default, start()())
    }
}
