/*
 * Drives the server-selection settings screen against two running backends: the one from
 * TestBackend.connect(), whose URL the screen first shows as current, and a second BackendServer.
 * Each test starts with the current host on screen, changes a host through the UI, presses save,
 * and checks the single effect sent to the listener and what SettingsService stored. The first
 * test then logs in and asks for a code through WaiterRepository to show that the next request
 * reaches the saved waiter host. The second checks that a host that is not a URL is refused with a
 * toast and leaves the stored host unchanged.
 */
package app.settings.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.navigation2.NavigationIntent
import app.navigation2.ScreenRoute
import app.permission.ViewIntent
import app.permission.UiMessage
import app.request.GetCodeRequest
import app.settings.model.SettingsViewModel
import app.theme.AppTheme
import app.waiter.WaiterLoginRequest
import backend.BackendServer
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import main.MainIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.TestBackend
import support.awaitText
import support.awaitUntil
import waiter.repo.WaiterRepository

// A phone-sized screen: on the default one the controls overlap.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SettingsRouteTest {
    @get:Rule val rule = createComposeRule()

    private val current = TestBackend.connect()
    /**
     * Started when the test is built and stopped after each test; it receives requests once its
     * URL is saved as the waiter host.
     */
    private val other = BackendServer().start()
    private val effects = mutableListOf<ViewIntent>()

    @Before
    fun show() {
        rule.setContent {
            // The screen gets ScreenRoute.SelectServer, and every effect it sends is recorded for
            // the assertions.
            AppTheme(darkTheme = false) { SettingsRoute(ScreenRoute.SelectServer, { effects += it }, SettingsViewModel(SettingsService)) }
        }
        // Waits for the loaded settings so each test starts from the current host.
        rule.awaitText("Current Raiden host: ${current.url}")
    }

    @After
    fun stop() = other.stop()

    @Test
    fun chosenServersAreSavedAndTakeTheNextRequest() {
        // Clicking a preset address makes it the shown Raiden host.
        rule.onNodeWithText("https://restaurant.food-service.example/").performClick()
        rule.awaitText("Current Raiden host: https://restaurant.food-service.example/")
        // The third text field takes the waiter host; index 2 depends on the order of the fields
        // on screen.
        rule.onAllNodes(hasSetTextAction())[2].performTextReplacement(other.url)
        rule.awaitText("Current Waiter host: ${other.url}")
        rule.onNodeWithText("Сохранить").performClick()
        rule.awaitUntil { effects.isNotEmpty() }
        // Saving resets the back stack to Splash alone.
        assertEquals(NavigationIntent.SetBackStack(listOf(ScreenRoute.Splash)), effects.single())
        assertEquals("https://restaurant.food-service.example/", SettingsService.raidenHost)
        assertEquals(current.url, SettingsService.workerHost)
        assertEquals(true, SettingsService.isServerHostSelected)

        // The login and the code request go through WaiterRepository, so the SMS code is then held
        // by the other server and not by the current one.
        runBlocking {
            WaiterRepository.login(WaiterLoginRequest("waiter", "waiter123"))
            WaiterRepository.getCode(GetCodeRequest("79995550011"))
        }
        assertNotNull(other.smsCode("79995550011"))
        assertNull(current.smsCode("79995550011"))
    }

    @Test
    fun aTypedHostThatIsNoUrlIsNotSaved() {
        // The first text field holds the Raiden host; here it gets a value that is not a URL.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("restaurant host")
        rule.onNodeWithText("Сохранить").performClick()
        rule.awaitUntil { effects.isNotEmpty() }
        // The only effect is a toast that names the rejected address, with no navigation.
        assertEquals(MainIntent.ShowMessage(UiMessage.ToastMessage("Неверный адрес: restaurant host")), effects.single())
        // The stored Raiden host keeps the current URL.
        assertEquals(current.url, SettingsService.raidenHost)
    }
}
