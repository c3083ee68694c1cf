package app.ui

import androidx.activity.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.permission.UiEffect
import app.permission.UseCaseRegistry
import app.permission.ViewAction
import app.splash.SplashViewUseCase
import com.dravitro.worker.data.androidApi.services.PlatformInfoService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.FirebaseRemoteConfigServiceImpl
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import ui.compose.usecase.ViewUseCaseHost

@Composable
fun RouteContent(
    route: Route,
    parentVIListener: (UiEffect) -> Unit,
    viewModel: SplashViewUseCase = UseCaseRegistry.getOrCreate(route.toString()) {
        // Runs only when the registry has no use case under this route's string key; later
        // compositions reuse the stored instance.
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
                                // Navigation commands are wrapped before reaching the parent, so
                                // the parent receives them as UI effects.
                                parentVIListener(b1.b_2.R(viewAction))
                            }
                            is MainEffect -> {
                                // Main effects take a separate wrapper; any other action type
                                // matches no branch and is dropped.
                                parentVIListener(p_2.R0(viewAction))
                            }
                        }
                    }
                }
                // The splash state is ignored by rootContent, so this host always renders the logo
                // regardless of state.
                ViewUseCaseHost(
                    viewModel,
                    viewActionListener,
                    content = ComposableSingletons.rootContent
                )
}
