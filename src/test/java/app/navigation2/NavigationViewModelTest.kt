/*
 * Drives NavigationViewModel directly by handling intents one after another and reading the
 * current route from its state, with the real RolesRepository deciding which tabs exist. Each test
 * sets the role first, because RolesRepository is a shared object and the available screens depend
 * on it. Analytics events are captured in a list so that screen events can be asserted.
 */
package app.navigation2

import app.testing.AnalyticsLogger
import app.ui.login.UserRole
import com.dravitro.worker.data.network.entities.AnalyticEvents
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roles.RolesRepository

@RunWith(RobolectricTestRunner::class)
class NavigationViewModelTest {

    private val events = mutableListOf<AnalyticEvents>()

    private val analytics = object : AnalyticsLogger {
        override fun pushEvent(pushEvent: AnalyticEvents) {
            events += pushEvent
        }
    }

    private fun navigation(vararg stack: Route) = NavigationViewModel(stack.toList(), analytics, RolesRepository)

    /**
     * All intents are handled in order inside one runBlocking, and only the route after the last
     * one is returned.
     */
    private fun NavigationViewModel.send(vararg intents: NavigationIntent): Route = runBlocking {
        intents.forEach { handleIntent(it) }
        state.value!!.currentRoute
    }

    @Test
    fun tabsKeepTheFirstTabBelowAndBackReturnsToIt() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        val vm = navigation(ScreenRoute.Splash)
        assertEquals(TabRoute.Orders(), vm.send(NavigationIntent.SetBackStack(listOf(Destination.Home()))))
        assertEquals(listOf(Screen.ActiveOrders, Screen.InactiveOrders, Screen.Profile), vm.state.value!!.availableScreens)
        // Both navigations name the orders tab as the second argument. A single Back then returns
        // straight to orders and skips history.
        vm.send(
            NavigationIntent.Navigate(TabRoute.OrdersHistory, TabRoute.Orders()),
            NavigationIntent.Navigate(TabRoute.Profile, TabRoute.Orders()),
        )
        assertEquals(TabRoute.Orders(), vm.send(NavigationIntent.Back()))
        // The last route gone, the app exits.
        assertEquals(Route.Exit, vm.send(NavigationIntent.Back()))
    }

    @Test
    fun destinationsResolveToTheWaitersTabsAndScreensReportTheirEvents() {
        RolesRepository.setCurrentRole(UserRole.Waiter)
        val vm = navigation(ScreenRoute.Authorization)
        // For a waiter, Default resolves to the bonuses tab and Home(1) resolves to products, the
        // second tab.
        assertEquals(TabRoute.Bonuses, vm.send(NavigationIntent.SetBackStack(listOf(Destination.Default))))
        assertEquals(TabRoute.Products, vm.send(NavigationIntent.Navigate(Destination.Home(1), Destination.Default)))
        // Logout: the server choice with only Exit below it.
        assertEquals(ScreenRoute.SelectServer, vm.send(NavigationIntent.Navigate(ScreenRoute.SelectServer, Route.Exit)))
        assertEquals(Route.Exit, vm.send(NavigationIntent.Back()))
        // Only the server-choice screen reports an event here; none of the tab changes add one.
        assertEquals(listOf<AnalyticEvents>(AnalyticEvents.SelectServerScreen), events)
    }

    @Test
    fun anOrderLinkWaitsForTheTabsAndReplacesTheScanner() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        val vm = navigation(ScreenRoute.Splash)
        // A deep link that arrives before any tabs exist is held, so the route stays Splash. Once
        // the stack is set, the order opens on top of it.
        assertEquals(ScreenRoute.Splash, vm.send(NavigationIntent.StartDeepLink("orders/123")))
        assertEquals(ScreenRoute.Order("123"), vm.send(NavigationIntent.SetBackStack(listOf(Destination.Home(0)))))
        // An empty deep link is ignored and leaves the scanner current. A later full link replaces
        // the scanner, so Back lands on the orders tab and not on the scanner.
        vm.send(NavigationIntent.Back(), NavigationIntent.Navigate(Route.QrScanner, null), NavigationIntent.StartDeepLink(""))
        assertEquals(Route.QrScanner, vm.state.value!!.currentRoute)
        assertEquals(ScreenRoute.Order("77"), vm.send(NavigationIntent.StartDeepLink("app://worker/orders/77")))
        assertEquals(TabRoute.Orders(), vm.send(NavigationIntent.Back()))
    }
}
