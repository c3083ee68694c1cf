/*
 * Drives the login screen and the waiter phone-verification flow against a fresh BackendServer.
 * show renders whichever route the test state holds. onEffect records each effect and, on
 * SetBackStack, moves to the last route of the new stack, so the login can hand over to
 * VerificationRoute when a waiter has no phone. The tests cover a hostess login that reaches the
 * tabs, wrong passwords for both roles, and a waiter who enters a phone, tries a wrong code, asks
 * for a new one and confirms it.
 */
package app.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.domain.login.LoginViewUseCase
import app.navigation2.Destination
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.permission.ViewIntent
import app.theme.AppTheme
import app.verify.ui.VerificationRoute
import app.waiter.selectphone.SelectPhoneNumberViewUseCase
import backend.BackendServer
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.TestBackend
import support.awaitText
import support.awaitUntil
import waiter.repo.WaiterRepository

@RunWith(RobolectricTestRunner::class)
class LoginRouteTest {
    @get:Rule val rule = createComposeRule()

    // A stand-in of its own: the phone flow changes a waiter's phone.
    private val server = TestBackend.connect(BackendServer().start())
    private val effects = mutableListOf<ViewIntent>()
    /**
     * This is compose state, so a route set in onEffect recomposes the content of show.
     */
    private var route: Route by mutableStateOf(ScreenRoute.Authorization)
    /**
     * The login use case works on the object SettingsService and WaiterRepository, so the tests
     * read its results from them.
     */
    private val login = LoginViewUseCase(SettingsService, RaidenService(), WaiterRepository, AnalyticService, ConnectivityService)
    /**
     * Lazy, so the phone use case is only built when the verification branch first composes.
     */
    private val phone by lazy { SelectPhoneNumberViewUseCase(SettingsService, WaiterRepository, true) }

    @After
    fun stop() = server.stop()

    /** The login and phone routes as the navigation shows them: a new back stack replaces the screen. */
    private fun show() = rule.setContent {
        AppTheme(darkTheme = false) {
            // ChangeWaiterPhoneNumber routes show the verification screen; any other route shows
            // the login.
            when (val shown = route) {
                is Route.ChangeWaiterPhoneNumber -> VerificationRoute.showRoute(shown, ::onEffect, phone)
                else -> LoginRoute(shown, ::onEffect, login)
            }
        }
    }

    private fun onEffect(effect: ViewIntent) {
        effects += effect
        // Shows the top of the new back stack.
        if (effect is NavigationIntent.SetBackStack) route = effect.backStack.last()
    }

    /**
     * Picks the role tab by its localized name, puts the user in the first field and the password
     * in the second, then presses the login button.
     */
    private fun logIn(role: UserRole, user: String, password: String) {
        rule.onNodeWithText(role.localizedName).performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(user)
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(password)
        rule.onNodeWithText("Вход").performClick()
    }

    @Test
    fun hostessLogsInAndLandsOnTheTabs() {
        show()
        logIn(UserRole.Hostess, "hostess", "hostess123")
        rule.awaitUntil { effects.isNotEmpty() }
        // A hostess login resets the stack to the first home tab and stores the role and the
        // backend's user, whose id is 7.
        assertEquals(NavigationIntent.SetBackStack(listOf(Destination.Home(0))), effects.single())
        assertEquals(UserRole.Hostess, SettingsService.userRole)
        assertEquals(7, SettingsService.user?.id)
    }

    @Test
    fun wrongPasswordsShowTheErrors() {
        show()
        logIn(UserRole.Hostess, "hostess", "wrong")
        // The hostess error is a fixed text, while the waiter error carries the HTTP status line.
        rule.awaitText("Неверный логин или пароль. Попробуйте еще раз или обратитесь в службу поддержки.")
        logIn(UserRole.Waiter, "waiter", "wrong")
        rule.awaitText("Произошла ошибка 401 Unauthorized. Попробуйте еще раз или обратитесь в службу поддержки.")
        // Failed logins send no effect at all.
        assertTrue(effects.isEmpty())
    }

    @Test
    fun waiterWithoutPhoneConfirmsTheCodeTheServerSent() {
        show()
        logIn(UserRole.Waiter, "newbie", "newbie123")
        // The newbie account has no phone, so the login moves to phone entry with the role already
        // stored.
        rule.awaitText("Введите номер телефона")
        assertEquals(UserRole.Waiter, SettingsService.userRole)

        rule.onNode(hasSetTextAction()).performTextInput("79995554433")
        rule.onNodeWithText("Продолжить").performClick()
        rule.awaitText("Отправили код в СМС на номер 79995554433")
        // Reads the code the server made for this number; !! fails the test if no code was sent.
        val code = server.smsCode("79995554433")!!

        // Enters a code that must differ from the sent one: 1111 if it was 0000, otherwise 0000.
        rule.onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
        rule.awaitText("Неправильный код. Попробуйте снова")
        // With the code incomplete, a new one is asked for: back on code entry, with no error.
        rule.onNode(hasSetTextAction()).performTextReplacement("1")
        // Asks for a new code while only one digit is entered.
        rule.onNodeWithText("Отправить код повторно").performClick()
        // Waits until the wrong-code error is gone and the code-sent text is back.
        rule.awaitUntil("a new code") {
            rule.onAllNodesWithText("Неправильный код", substring = true).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodesWithText("Отправили код", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // Reads smsCode again so that the newly sent code is used.
        rule.onNode(hasSetTextAction()).performTextReplacement(server.smsCode("79995554433")!!)
        rule.awaitUntil { effects.last() is NavigationIntent.Navigate }
        // Confirming navigates to the home destination with Route.Exit, and the stored waiter now
        // has the new phone.
        assertEquals(NavigationIntent.Navigate(Destination.Home(), Route.Exit), effects.last())
        assertEquals("79995554433", WaiterRepository.getUserWaiter()?.waiterPhone)
    }
}
