/*
 * Connects the update screen to its parent. It takes the view model from UseCaseRegistry, or
 * creates one from route.isRequired and SettingsService, and hosts it with ViewUseCaseHost and the
 * shared content lambda. Actions from the screen are turned into ViewIntent values for
 * parentVIListener.
 */
package waiter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.UseCaseRegistry
import app.permission.ViewAction
import app.update.UpdateViewModel
import com.dravitro.worker.data.sharedPreference.services.SettingsService

import main.MainEffect
import main.toMainIntent

import ui.compose.usecase.ViewUseCaseHost

@Composable
fun UpdateRoute(
    route: ScreenRoute.Update,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: UpdateViewModel = UseCaseRegistry.getOrCreate(route.toString()) {
        UpdateViewModel(
            route.isRequired,
            SettingsService
        )
    }
) {
    // The translating listener is rebuilt only when parentVIListener changes.
    val listener: (ViewAction) -> Unit = remember(parentVIListener) {
        { viewAction: ViewAction ->
            // Navigation and main effects are mapped to ViewIntent; any other action is
            // dropped.
            if (viewAction is NavigationCommand) {
                parentVIListener(
                    viewAction.toNavigationIntent()
                )
            } else if (viewAction is MainEffect) {
                parentVIListener(
                    viewAction.toMainIntent()
                )
            }
        }
    }
    // The content lambda comes from UpdateScreenContentHolder, so the host gets the same instance
    // on every pass.
    ViewUseCaseHost.Content(
        viewModel,
        listener,
        UpdateScreenContentHolder.updateScreenContent
    )
}
