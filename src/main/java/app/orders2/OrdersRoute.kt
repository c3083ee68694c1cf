/*
 * Builds the orders screen for a navigation route. It gets an OrdersViewUseCase, hosts it through
 * ViewUseCaseHost, and renders OrdersContent with the view state and listener the host hands back.
 * ViewActions the use case emits are turned into the parent's intents by childListener.
 */
package app.orders2

import androidx.compose.runtime.Composable
import ui.compose.usecase.ViewUseCaseHost
import main.MainEffect
import main.toMainIntent
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.TabRoute
import app.navigation2.toNavigationIntent
import app.orders.OrdersViewUseCase
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService

@Composable
fun OrdersRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    useCase: OrdersViewUseCase = getOrCreate(route.toString()) {
        // Only a TabRoute.Orders route sets ordersTab and seeds the search from its inputText. Any
        // other route starts with an empty search. The instance comes from getOrCreate keyed by
        // route.toString().
        OrdersViewUseCase(
            ordersTab = route is TabRoute.Orders,
            search = if (route is TabRoute.Orders) route.inputText else "",
            settingsRepository = SettingsService,
            raidenService = RaidenService(),
            analyticService = AnalyticService,
            connectivityService = ConnectivityService
        )
    }
) {
    // Navigation commands become navigation intents and main effects become main intents, both
    // sent to the parent. Any other ViewAction matches no branch and is ignored.
    val childListener: (ViewAction) -> Unit = { viewAction: ViewAction ->
        when (viewAction) {
            is NavigationCommand -> parentVIListener(viewAction.toNavigationIntent())
            is MainEffect -> parentVIListener(viewAction.toMainIntent())
        }
    }
    ViewUseCaseHost.Content(useCase, childListener) { viewState, listener ->
        OrdersContent(viewState, listener)
    }
}
