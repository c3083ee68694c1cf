/*
 * Hosts the order screen for an order route and sends navigation commands and main effects to the
 * parent as intents.
 */
package app.order.ui

import androidx.compose.runtime.Composable
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.toMainIntent
import orderview.OrderViewUseCase
import ui.compose.usecase.ViewUseCaseHost

/** The order screen for ScreenRoute.Order(query); navigation and main effects go to the parent. */
@Composable
fun OrderRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    useCase: OrderViewUseCase = getOrCreate(route.toString()) {
        // The route must be a ScreenRoute.Order, otherwise the cast throws. The use case is cached
        // under route.toString(), so showing the same route again reuses it.
        OrderViewUseCase((route as ScreenRoute.Order).query, RaidenService(), SettingsService)
    }
) {
    // This listener is not remembered. ViewActions of any other kind are ignored.
    val childListener: (ViewAction) -> Unit = { viewAction ->
        when (viewAction) {
            is NavigationCommand -> parentVIListener(viewAction.toNavigationIntent())
            is MainEffect -> parentVIListener(viewAction.toMainIntent())
        }
    }
    ViewUseCaseHost.Content(useCase, childListener) { viewState, listener ->
        showOrderState(viewState, listener)
    }
}
