/*
 * Drives the waiter's bonus screens for restaurant 101 against the backend that TestBackend
 * connects. start saves a waiter of that restaurant, sets the starting route and renders
 * SelectTableRoute, BonusRoute or BonusesTabRoute by route type. It follows each Navigate effect
 * whose target is not a Destination and records every effect. The tests go from the tab through
 * table selection to granting and spending bonuses, and also cover a token refused for the entered
 * table and a grant another waiter made first.
 */
package bonus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.navigation2.BonusFlowRoute
import app.navigation2.Destination
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.TabRoute
import app.permission.ViewIntent
import app.ui.splash.SelectTableRoute
import app.waiter2.UserWaiterLocal
import com.dravitro.worker.data.network.services.WorkerService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.BonusesTabRoute
import support.TestBackend
import support.settle

/** The waiter's bonus flow against the backend stand-in's tables of restaurant 101. */
@RunWith(RobolectricTestRunner::class)
class BonusFlowTest {
    @get:Rule
    val rule = createComposeRule()

    private val effects = mutableListOf<ViewIntent>()
    /**
     * This is compose state, so a route set by the listener or by the test recomposes the shown
     * screen.
     */
    private var route by mutableStateOf<Route>(TabRoute.Bonuses)

    init {
        // Runs in the constructor, so the backend is connected before each test.
        TestBackend.connect()
    }

    /** Shows the bonus tab's screens as the app's navigation does, following their Navigate effects. */
    private fun start(at: Route) {
        // Saves a waiter of restaurant 101 before any screen is shown.
        SettingsService.userWaiter = UserWaiterLocal(waiterRestaurantId = "101")
        route = at
        // Navigate effects to a Destination leave the route unchanged; the tests check them in
        // effects instead.
        val listener = { effect: ViewIntent ->
            effects += effect
            if (effect is NavigationIntent.Navigate && effect.to !is Destination) route = effect.to
        }
        rule.setContent {
            when (val current = route) {
                is BonusFlowRoute.SelectTable -> SelectTableRoute(current, listener)
                is BonusFlowRoute.Bonuses -> BonusRoute(current, listener)
                else -> BonusesTabRoute(current, listener)
            }
        }
        // Waits for the first screen to load before the test interacts with it.
        rule.settle()
    }

    private fun enterTable(number: String) {
        rule.onNode(hasSetTextAction()).performTextInput(number)
        rule.onNodeWithText("Продолжить").performClick()
    }

    private fun exists(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun tableStateGrantAndSpend() {
        start(TabRoute.Bonuses)
        rule.onNodeWithText("Сканировать QR-код").performClick()
        // Scanning only navigates to ScanBonusQr, which falls into the else branch of start.
        assertEquals(BonusFlowRoute.ScanBonusQr, route)

        // What the scanner hands on for the guest's QR code.
        route = BonusFlowRoute.SelectTable("Bearer table-101-9")
        rule.settle()
        // The table number is sent together with the token the route carries.
        enterTable("9")
        rule.settle { exists("Стол №9") }
        // The Bonuses route carries both the token and the table number.
        assertEquals(BonusFlowRoute.Bonuses("Bearer table-101-9", "9"), route)
        rule.onNodeWithText("Начислим 10% от суммы заказа бонусами").assertExists()
        // Both texts come from the table state: a 10% grant and 120 bonuses to spend.
        rule.onNodeWithText("Списать 120 бонусов").assertExists()

        // Turns on both toggles: the first grants, the second spends.
        rule.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performClick() }
        rule.onNodeWithText("Продолжить").performClick()
        // The result screen reports the 120 spent as part payment of the order.
        rule.settle { exists("Часть заказа оплачена 120") }

        rule.onNodeWithText("Вернуться на главную").performClick()
        // Going home navigates to Destination.Default, which start does not follow, so it is
        // checked in effects.
        rule.settle { effects.last() == NavigationIntent.Navigate(Destination.Default, Route.Exit) }
    }

    @Test
    fun tableStateRefusedByTheServerShowsWhyAndGoesBackToTheNumber() {
        // The token is for table 5 but table 7 is entered, so the server refuses the state.
        start(BonusFlowRoute.SelectTable("Bearer table-101-5"))
        enterTable("7")
        rule.settle { exists("Недействительный QR-код") }

        // Back returns to entering the table number.
        rule.onNodeWithText("Назад").performClick()
        rule.settle { exists("Номер стола") }
    }

    @Test
    fun grantRefusedByTheServerShowsItsMessage() {
        start(BonusFlowRoute.SelectTable("Bearer table-101-7"))
        enterTable("7")
        rule.settle { exists("Стол №7") }
        // Spending is off (no balance); another waiter grants the bonuses meanwhile.
        rule.onNodeWithText("Нет бонусов для списания").assertExists()
        // Claims the grant on the server after the screen has loaded its state, so the screen's
        // own grant is refused.
        runBlocking { WorkerService().claim("101", "7", "Bearer table-101-7") }

        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onNodeWithText("Продолжить").performClick()
        // The refusal message is shown, and the result screen still offers the way home.
        rule.settle { exists("Бонусы уже начислены") }
        rule.onNodeWithText("Вернуться на главную").assertExists()
    }
}
