/*
 * Shows the orders tab or the history on a fresh OrdersViewUseCase against the test backend. It
 * checks display order, search, grouping by day, the empty and short-number cases, a server
 * failure with reload, and an expired session. Order numbers are collected from every text
 * containing "5731 ", so the tests can compare the order in which they are shown. Tests share the
 * backend and may complete orders, so expectations are filtered against what the server still
 * holds.
 */
package app.orders2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.model.RequestResult
import app.model.User
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.orders.OrdersViewUseCase
import app.permission.ViewIntent
import app.permission.UiMessage
import app.theme.AppTheme
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import main.MainIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import support.textsWith

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class OrdersRouteTest {
    @get:Rule
    val rule = createComposeRule()
    private val effects = mutableListOf<ViewIntent>()

    private fun show(route: Route) = rule.setContent {
        AppTheme(darkTheme = false) {
            // A fresh view model each time: the registry would keep one per route across tests.
            OrdersRoute(route, { effects += it }, OrdersViewUseCase(
                route is TabRoute.Orders, "", SettingsService, RaidenService(), AnalyticService, ConnectivityService
            ))
        }
    }

    /**
     * distinct drops repeats of the same number, so each order counts only once.
     */
    private fun shownNumbers() = rule.textsWith("5731 ").distinct()

    @Test
    fun activeOrdersComeEarliestFirstAndSearchNarrowsThem() {
        signInHostess()
        // Other tests may have completed some seeded orders: expect those the server still has.
        val active = runBlocking { (RaidenService().orders(true) as RequestResult.Success).data.map { it.number } }
        show(TabRoute.Orders())
        rule.awaitText("5731 0234")
        // This is the expected display order, 0236 first and 0234 last. Filtering keeps that order
        // while dropping orders already completed.
        val expected = listOf("57310236", "57310235", "57310234").filter { it in active }
        // The display splits a number after four digits, so 57310234 becomes "5731 0234".
        assertEquals(expected.map { "${it.take(4)} ${it.drop(4)}" }, shownNumbers())
        rule.onNodeWithText("W-77").assertExists()

        // The guest's phone is searchable although the card masks it.
        rule.onNode(hasSetTextAction()).performTextReplacement("1234567")
        // The search matches the guest's phone digits, while the card shows only the last four, as
        // checked below.
        rule.awaitUntil("search") { shownNumbers() == listOf("5731 0234") }
        rule.onNodeWithText("+ * *** *** 4567").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("5731")
        rule.awaitUntil("all orders again") { shownNumbers().size == expected.size }
    }

    @Test
    fun historyGroupsItsRowsByDayNewestFirst() {
        signInHostess()
        show(TabRoute.OrdersHistory)
        rule.awaitText("5731 0200")
        // Keeps only day headers (two digits and a month word) and order numbers, so their
        // interleaving can be checked. The slice starting at the first April header shows each day
        // above its own orders, with the newer day first.
        val rows = rule.textsWith(" ").filter { it.matches(Regex("\\d\\d [а-я]+|5731 \\d{4}")) }.distinct()
        val april = rows.indexOf("30 апреля")
        assertEquals(listOf("30 апреля", "5731 0199", "29 апреля", "5731 0200"), rows.subList(april, april + 4))
        rule.onNodeWithText("13:10 · Выполнен").assertExists()
        rule.onNodeWithText("12:00 · Отменен").assertExists()
    }

    @Test
    fun aShortOrderNumberIsShownWhole() {
        signInHostess("newhostess", "newhostess123")
        show(TabRoute.Orders())
        rule.awaitText("812 ")
    }

    @Test
    fun emptyListShowsItsMessage() {
        signInHostess("newhostess", "newhostess123")
        show(TabRoute.OrdersHistory)
        rule.awaitText("Список заказов пуст")
    }

    @Test
    fun serverErrorShowsTheErrorStateAndTheButtonReloads() {
        signInHostess()
        val server = TestBackend.connect()
        // Stopping the backend makes the load fail. The finally block restarts it on the same
        // port, so the reload below and later tests can still reach it.
        server.stop()
        try {
            show(TabRoute.Orders())
            rule.awaitText("Что-то пошло не так")
            // Besides the error state, the failure also surfaces as a toast effect.
            assertTrue(MainIntent.ShowMessage(UiMessage.ToastMessage("Невалидный ответ от сервера!")) in effects)
        } finally {
            server.start(server.port)
        }
        rule.onNodeWithText("Обновить").performClick()
        rule.awaitText("5731 0234")
    }

    @Test
    fun expiredSessionSignsOut() {
        signInHostess()
        // A stored user whose token is "expired" must end in sign-out. The back stack is reset to
        // authorization, and the stored user is cleared.
        SettingsService.user = User(token = "expired")
        show(TabRoute.OrdersHistory)
        rule.awaitUntil("sign-out") { NavigationIntent.SetBackStack(listOf(ScreenRoute.Authorization)) in effects }
        assertNull(SettingsService.user)
    }
}
