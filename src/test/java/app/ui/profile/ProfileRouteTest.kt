/*
 * Drives the profile tab for a logged-in waiter against a fresh BackendServer. Before each test,
 * the waiter logs in through WaiterRepository and the current user and push subscription are
 * loaded with the token. The role and a push token are then stored in SettingsService, and
 * ProfileRoute is shown until the user's data appears. The tests check that the on-shift switch
 * subscribes on the server, that logout goes through a confirmation dialog whose listener the test
 * calls directly, and what effects the theme, logs and phone-change controls send.
 */
package app.ui.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.permission.ViewIntent
import app.permission.UiMessage
import app.theme.AppTheme
import app.ui.login.UserRole
import app.waiter.WaiterLoginRequest
import backend.BackendServer
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import main.MainIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class ProfileRouteTest {
    @get:Rule val rule = createComposeRule()

    // A stand-in of its own: the on-shift switch changes the waiter's subscription.
    private val server = TestBackend.connect(BackendServer().start())
    private val effects = mutableListOf<ViewIntent>()
    /**
     * Set in logInAsWaiter and reused to read the subscription from the server again.
     */
    private lateinit var token: String

    @Before
    fun logInAsWaiter() = runBlocking {
        // Each !! fails setup if the login response, its body or its token is missing.
        token = WaiterRepository.login(WaiterLoginRequest("waiter", "waiter123"))!!.body()!!.accessToken!!
        WaiterRepository.setUserWaiter(WaiterRepository.getCurrentUser(token)!!.body()!!)
        // Loads the push status from the server with the token before the screen is shown; the
        // first test expects it to be off.
        WaiterRepository.checkPushSubscription(token)
        SettingsService.userRole = UserRole.Waiter
        SettingsService.firebaseToken = "fcm-profile"
        rule.setContent { AppTheme(darkTheme = false) { ProfileRoute(TabRoute.Profile, { effects += it }, ProfileViewUseCaseFactory()) } }
        rule.awaitText("Иван")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun onShiftSwitchSubscribesOnTheServer() {
        rule.onNodeWithText("79990002233").assertExists()
        // The switch must start off; clicking it should turn the push subscription on.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        rule.awaitUntil { WaiterRepository.getPushStatus() == true }
        // Checks the subscription again with the token, and the status must still be true
        // afterwards.
        runBlocking { WaiterRepository.checkPushSubscription(token) }
        assertEquals(true, WaiterRepository.getPushStatus())
    }

    @Test
    fun logoutAfterConfirmationClearsTheSession() {
        rule.onNodeWithText("Выйти из аккаунта").performClick()
        rule.awaitUntil { effects.isNotEmpty() }
        // The logout button does not log out at once: its only effect is a cancel/yes dialog
        // message, and the test takes the listener from it.
        val confirm = ((effects.single() as MainIntent.ShowMessage).uiMessage as UiMessage.DialogMessage.CancelYes)
        // Calling the listener with false cancels, so the token stays and no further effect is
        // sent.
        confirm.listener(false)
        rule.awaitUntil { SettingsService.waiterAuthToken != null && effects.size == 1 }
        // Calling it with true clears the session and resets the stack to Authorization.
        confirm.listener(true)
        rule.awaitUntil { effects.size == 2 }
        assertEquals(NavigationIntent.SetBackStack(listOf(ScreenRoute.Authorization)), effects.last())
        assertNull(SettingsService.waiterAuthToken)
        assertNull(SettingsService.userWaiter)
        assertNull(SettingsService.user)
    }

    @Test
    fun themeLogsAndPhoneChange() {
        // The theme control is the clickable node that is not toggleable and has no text.
        val themeButton = hasClickAction() and !isToggleable() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.onNode(themeButton).performClick()
        rule.onNodeWithText("Отправить логи").performClick()
        rule.onNodeWithText("Изменить номер телефона").performClick()
        // The three clicks give three effects, compared as a set because their order is not
        // checked.
        rule.awaitUntil { effects.size == 3 }
        val expected = setOf(
            MainIntent.ChangeTheme,
            MainIntent.ShowMessage(UiMessage.ToastMessage("Логи отправлены")),
            NavigationIntent.Navigate(Route.ChangeWaiterPhoneNumber(false), null),
        )
        assertEquals(expected, effects.toSet())
        // None of these controls clears the waiter token.
        assertTrue(SettingsService.waiterAuthToken != null)
    }
}
