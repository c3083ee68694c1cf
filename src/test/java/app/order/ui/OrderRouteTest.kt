/*
 * Runs the order list and order screens together against the test backend after a hostess sign-in,
 * and follows the effects they send: navigation, dialogs and calls. The show helper swaps the
 * route state on each Navigate effect, so tapping a list row opens the order screen. Dialog
 * effects carry their listeners, and the tests invoke those listeners directly in place of tapping
 * dialog buttons. lastEffect waits until the newest effect has the wanted type, so each check
 * follows the most recent effect.
 */
package app.order.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.RequestResult
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.orders2.OrdersRoute
import app.permission.ViewIntent
import app.permission.UiMessage.DialogMessage
import app.theme.AppTheme
import com.dravitro.worker.data.network.services.RaidenService
import kotlinx.coroutines.runBlocking
import main.MainIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.TestBackend
import support.awaitText
import support.awaitUntil
import support.signInHostess

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class OrderRouteTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val effects = mutableListOf<ViewIntent>()

    /** The two routes as the app's router joins them: a Navigate effect opens its route. */
    private fun show(start: Route) {
        // The route is compose state, so assigning it from the listener recomposes into the other
        // screen.
        var route by mutableStateOf(start)
        rule.setContent {
            AppTheme(darkTheme = false) {
                val listener = { effect: ViewIntent ->
                    effects += effect
                    if (effect is NavigationIntent.Navigate) route = effect.to
                }
                when (val current = route) {
                    is ScreenRoute.Order -> OrderRoute(current, listener)
                    else -> OrdersRoute(current, listener)
                }
            }
        }
    }

    private inline fun <reified T> lastEffect(): T {
        // Only the type of the newest effect counts here; an older effect of that type does not
        // satisfy the wait.
        rule.awaitUntil(T::class.java.simpleName) { effects.lastOrNull() is T }
        return effects.last() as T
    }

    private fun lastMessage() = lastEffect<MainIntent.ShowMessage>().uiMessage

    /** The clickable icon on the row of [text]. */
    private fun buttonBeside(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.let { row ->
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("beside $text") {
            it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top
        }).onFirst()
    }

    @Test
    fun tappedOrderShowsItsDetailsAndCallsTheGuest() {
        signInHostess()
        show(TabRoute.Orders())
        rule.awaitText("Анна")
        rule.onNodeWithText("Анна").performClick()
        rule.awaitText("Ролл Филадельфия")
        // Tapping the row sends Navigate with the order's id, which show turns into the order
        // screen.
        assertTrue(NavigationIntent.Navigate(ScreenRoute.Order("100234"), null) in effects)
        listOf("W-77", "5731 0234", "Без лука", "Оплата онлайн", "590.0 ₽ X 2 шт. = 1180.0 ₽", "Завершить заказ")
            .forEach { rule.onNodeWithText(it).assertExists() }

        // Calling the guest ends in a toast effect, and the backend records the id of the order
        // that was called.
        buttonBeside("Анна").performClick()
        lastEffect<MainIntent.ShowMessage>()
        assertTrue("100234" in TestBackend.server.calledOrders)

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(NavigationIntent.Back(), lastEffect<NavigationIntent.Back>())
    }

    @Test
    fun completingAfterConfirmationClosesTheOrderOnTheServer() {
        signInHostess()
        // Asked for by friendly number, as a scanned code or a deep link asks, with nothing cached.
        show(ScreenRoute.Order("57310236"))
        rule.awaitText("~ Сдача 480.0 ₽")
        rule.onNodeWithText("Завершить заказ").performClick()
        val payment = lastMessage() as DialogMessage.CancelYes
        assertEquals("Оплата от гостя получена?", payment.message)
        // Declining the payment question must send nothing new, so the last message is still that
        // same dialog.
        payment.listener(false)
        rule.waitForIdle()
        assertEquals(payment, lastMessage())

        payment.listener(true)
        rule.awaitUntil("hand-over question") { (lastMessage() as DialogMessage.CancelYes).message == "Заказ выдан гостю?" }
        (lastMessage() as DialogMessage.CancelYes).listener(true)
        rule.awaitText("Заказ успешно выполнен")
        // Completion is checked on the server side: the completed order now appears in a freshly
        // fetched history list.
        val history = runBlocking { (RaidenService().orders(false) as RequestResult.Success).data.map { it.id } }
        assertTrue("100236" in history)
    }

    @Test
    fun callCentreChoiceDialsThatPhone() {
        signInHostess()
        show(ScreenRoute.Order("100234"))
        rule.awaitText("Позвоните в КЦ")
        buttonBeside("Позвоните в КЦ").performClick()
        val choice = lastMessage() as DialogMessage.Selection
        assertEquals(listOf("78005553535", "74951234567"), choice.list)
        // Index 1 picks the second phone in the shown list, and the dial effect must carry exactly
        // that number.
        choice.listener(1)
        assertEquals(MainIntent.CallPhone("74951234567"), lastEffect<MainIntent.CallPhone>())
    }

    @Test
    fun unknownOrderIsNotFound() {
        signInHostess()
        show(ScreenRoute.Order("99999999"))
        rule.awaitText("Заказ не найден")
        rule.onNodeWithText("К заказам").performClick()
        lastEffect<NavigationIntent.Back>()
    }
}
