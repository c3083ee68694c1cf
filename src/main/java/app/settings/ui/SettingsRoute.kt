/*
 * Connects SettingsViewModel to HostSettingsContent through ViewUseCaseHost. It forwards the
 * model's navigation commands and main effects to the parent listener as converted intents.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.navigation2.ScreenRoute
import app.navigation2.NavigationCommand
import app.permission.ViewIntent
import ui.compose.usecase.ViewUseCaseHost
import app.permission.getOrCreate
import main.MainEffect
import app.settings.model.SettingsViewModel
import main.toMainIntent
import app.navigation2.toNavigationIntent

@Composable
fun SettingsRoute(
  route: ScreenRoute.SelectServer,
  parentVIListener: (ViewIntent) -> Unit,
  viewModel: SettingsViewModel = getOrCreate(route.toString(), SettingsViewModelFactory)
) {
  // Only NavigationCommand and MainEffect are handled; the when has no else branch, so any other
  // view action is dropped.
  ViewUseCaseHost.Content(
    viewModel,
    { viewAction ->
      when (viewAction) {
        is NavigationCommand -> parentVIListener(viewAction.toNavigationIntent())
        is MainEffect -> parentVIListener(viewAction.toMainIntent())
      }
    }
  ) { viewState, listener -> HostSettingsContent(viewState, listener) }
}
