/*
 * Hosts the splash screen. It gets its splash use case from the registry, keyed by the route's
 * string form, and connects that use case to ViewUseCaseHost with the logo-only content.
 * Navigation commands and main effects coming back from the use case are sent to the parent
 * listener as intents.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.UseCaseRegistry
import app.permission.ViewAction
import app.splash.SplashViewUseCase
import com.dravitro.worker.data.androidApi.services.PlatformInfoService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.FirebaseRemoteConfigServiceImpl
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.toMainIntent
import ui.compose.usecase.ViewUseCaseHost

@Composable
fun SplashRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: SplashViewUseCase = UseCaseRegistry.getOrCreate(route.toString()) {
        SplashViewUseCase(
            SettingsService,
            FirebaseRemoteConfigServiceImpl(),
            PlatformInfoService,
            ConnectivityService
        )
    }
) {
                // Converts view actions into effects for the parent listener; other actions are ignored.
                val viewActionListener: (ViewAction) -> Unit = remember(parentVIListener) {
                    { viewAction: ViewAction ->
                        when (viewAction) {
                            is NavigationCommand -> {
                                // Navigation commands become navigation intents, so the parent,
                                // not this screen, performs the routing.
                                parentVIListener(viewAction.toNavigationIntent())
                            }
                            is MainEffect -> {
                                // Main effects go up as main intents through the same parent
                                // listener.
                                parentVIListener(viewAction.toMainIntent())
                            }
                        }
                    }
                }
                // The listener is remembered per parentVIListener, so the host keeps getting the
                // same callback until the parent passes a new one.
                ViewUseCaseHost.Content(
                    viewModel,
                    viewActionListener,
                    content = SplashComposables.rootContent
                )
}
