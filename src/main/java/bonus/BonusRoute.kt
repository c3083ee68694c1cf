/*
 * Shows the bonus screen for a route and connects it to the parent navigation. It gets a
 * BonusesViewModel from UseCaseRegistry, keyed by the route's string form. ViewUseCaseHost passes
 * the view state to BonusScreen and routes the screen's actions back. Navigation commands and main
 * effects become intents for the parent listener.
 */
package bonus

import androidx.compose.runtime.Composable
import app.navigation2.BonusFlowRoute
import app.navigation2.Route
import app.navigation2.NavigationCommand
import app.permission.ViewIntent
import app.permission.UseCaseRegistry
import bonuses.BonusesViewModel
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.WorkerService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import app.navigation2.toNavigationIntent
import main.MainEffect
import main.toMainIntent
import ui.compose.usecase.ViewUseCaseHost

@Composable
fun BonusRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: BonusesViewModel = UseCaseRegistry.getOrCreate(route.toString()) {
        // The guest token and table number come from the route only when it is
        // BonusFlowRoute.WithTable. Any other route type builds the model with empty strings for
        // both.
        BonusesViewModel(
            AnalyticService,
            SettingsService,
            WorkerService(),
            if (route is BonusFlowRoute.WithTable) route.guestToken else "",
            if (route is BonusFlowRoute.WithTable) route.tableNumber else ""
        )
    }
) {
    // Actions that are neither NavigationCommand nor MainEffect are dropped here and never reach
    // the parent.
    ViewUseCaseHost.Content(viewModel, onViewAction = {
        when (it) {
            is NavigationCommand -> parentVIListener(it.toNavigationIntent())
            is MainEffect -> parentVIListener(it.toMainIntent())
            else -> {}
        }
    }) { viewState, listener ->
        BonusScreen(
            viewState = viewState,
            listener = listener
        )
    }

}
