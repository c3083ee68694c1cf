/*
 * Resolves the login use case from the registry under the route's text, with a factory that wires
 * shared service objects, and converts the use case's NavigationCommand and MainEffect actions
 * into the parent's intent types.
 */
package app.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.domain.login.LoginViewUseCase
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.UseCaseRegistry
import app.permission.ViewAction
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.toMainIntent
import ui.compose.usecase.ViewUseCaseHost
import waiter.repo.WaiterRepository

/** The login screen of ScreenRoute.Authorization; its navigation and messages go to the parent. */
@Composable
fun LoginRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: LoginViewUseCase = UseCaseRegistry.getOrCreate(route.toString()) {
        LoginViewUseCase(SettingsService, RaidenService(), WaiterRepository, AnalyticService, ConnectivityService)
    },
) {
    // Remembered per parentVIListener, so the host keeps the same lambda across recompositions
    // until the parent passes a different listener.
    val viewActionListener: (ViewAction) -> Unit = remember(parentVIListener) {
        { viewAction ->
            when (viewAction) {
                is NavigationCommand -> parentVIListener(viewAction.toNavigationIntent())
                is MainEffect -> parentVIListener(viewAction.toMainIntent())
            }
        }
    }
    // Binds the use case, the converting listener and the shared login screen lambda.
    ViewUseCaseHost.Content(viewModel, viewActionListener, LoginComposables.loginScreenLambda)
}
