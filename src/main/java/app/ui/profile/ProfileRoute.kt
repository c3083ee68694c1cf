/*
 * Shows the profile screen by handing a route-keyed ProfileViewUseCase and
 * ProfileComposables.contentLambda to ViewUseCaseHost, and turns the view actions the use case
 * emits into intents for the parent listener.
 */
package app.ui.profile

import main.toMainIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import app.profile.ProfileEvent
import app.profile.ProfileViewUseCase
import main.MainEffect
import app.navigation2.toNavigationIntent
import ui.compose.usecase.ViewUseCaseHost

@Composable
fun ProfileRoute(
  route: Route,
  parentVIListener: (ViewIntent) -> Unit,
  viewUseCase: ProfileViewUseCase = getOrCreate(
    route.toString(),
    ProfileViewUseCaseFactory
  )
) {
  // Keyed on Unit, so Load is sent once when this route enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) { viewUseCase.onIntent(ProfileEvent.Load) }

  // Rebuilt only when parentVIListener changes, so the host gets the same listener across
  // recompositions.
  val viewActionListener: (ViewAction) -> Unit = remember(parentVIListener) {
    { viewAction ->
      when (viewAction) {
        is NavigationCommand -> parentVIListener(viewAction.toNavigationIntent())
        is MainEffect -> parentVIListener(viewAction.toMainIntent())
      }
    }
  }

  ViewUseCaseHost.Content(
    viewUseCase = viewUseCase,
    onViewAction = viewActionListener,
    content = ProfileComposables.contentLambda
  )
}
