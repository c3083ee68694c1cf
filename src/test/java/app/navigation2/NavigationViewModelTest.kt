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

    private fun NavigationViewModel.send(vararg intents: NavigationEffect): Route = runBlocking {
        intents.forEach { handleIntent(it) }
        state.value!!.currentRoute
    }

    @Test
    fun tabsKeepTheFirstTabBelowAndBackReturnsToIt() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        val vm = navigation(ScreenRoute.Splash)
        assertEquals(TabRoute.Orders(), vm.send(NavigationEffect.SetBackStack(listOf(Destination.Home()))))
        assertEquals(listOf(Screen.ActiveOrders, Screen.InactiveOrders, Screen.Profile), vm.state.value!!.availableScreens)
        vm.send(
            NavigationEffect.Navigate(TabRoute.OrdersHistory, TabRoute.Orders()),
            NavigationEffect.Navigate(TabRoute.Profile, TabRoute.Orders()),
        )
        assertEquals(TabRoute.Orders(), vm.send(NavigationEffect.Back()))
        // The last route gone, the app exits.
        assertEquals(Route.Exit, vm.send(NavigationEffect.Back()))
    }

    @Test
    fun destinationsResolveToTheWaitersTabsAndScreensReportTheirEvents() {
        RolesRepository.setCurrentRole(UserRole.Waiter)
        val vm = navigation(ScreenRoute.Authorization)
        assertEquals(TabRoute.Bonuses, vm.send(NavigationEffect.SetBackStack(listOf(Destination.Default))))
        assertEquals(TabRoute.Products, vm.send(NavigationEffect.Navigate(Destination.Home(1), Destination.Default)))
        // Logout: the server choice with only Exit below it.
        assertEquals(ScreenRoute.SelectServer, vm.send(NavigationEffect.Navigate(ScreenRoute.SelectServer, Route.Exit)))
        assertEquals(Route.Exit, vm.send(NavigationEffect.Back()))
        assertEquals(listOf<AnalyticEvents>(AnalyticEvents.SelectServerScreen), events)
    }

    @Test
    fun anOrderLinkWaitsForTheTabsAndReplacesTheScanner() {
        RolesRepository.setCurrentRole(UserRole.Hostess)
        val vm = navigation(ScreenRoute.Splash)
        assertEquals(ScreenRoute.Splash, vm.send(NavigationEffect.StartDeepLink("orders/123")))
        assertEquals(ScreenRoute.Order("123"), vm.send(NavigationEffect.SetBackStack(listOf(Destination.Home(0)))))
        vm.send(NavigationEffect.Back(), NavigationEffect.Navigate(Route.QrScanner, null), NavigationEffect.StartDeepLink(""))
        assertEquals(Route.QrScanner, vm.state.value!!.currentRoute)
        assertEquals(ScreenRoute.Order("77"), vm.send(NavigationEffect.StartDeepLink("app://worker/orders/77")))
        assertEquals(TabRoute.Orders(), vm.send(NavigationEffect.Back()))
    }
}
