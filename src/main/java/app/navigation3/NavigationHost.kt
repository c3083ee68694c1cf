/*
 * Hosts the navigation screen. It keeps the back stack in saveable state, builds the navigation
 * view model from that stack, and sends it the deep link. View actions come back through a
 * listener that stores new back stacks or forwards main effects to the caller. The rendered
 * state's intents are then split between the view model and the main listener.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.navigation2.BackStackChanged
import app.navigation2.NavigationIntent
import app.navigation2.NavigationViewModel
import app.navigation2.Route
import app.permission.ViewAction
import app.permission.getOrCreate
import roles.RolesRepository
import ui.compose.usecase.ViewUseCaseHost
import com.dravitro.worker.data.network.services.AnalyticService
import main.MainEffect
import main.MainIntent
import main.toMainIntent

@Composable
fun content(
    deepLink: String,
    initBackStack: List<Route>,
    mainVIListener: (MainIntent) -> Unit
) {
    // The initial stack is used only when nothing is saved under this key; after that the saved
    // list wins, so Route values must be storable by the saver.
    val backStackState = rememberSaveable(key = "backStack") { mutableStateOf(initBackStack) }
    // The view model receives the stack as it stands when this lambda runs; later changes reach
    // the saved state only through the BackStackChanged actions handled below.
    val viewModel = getOrCreate<NavigationViewModel>(tag = "Navigation") {
        NavigationViewModel(
            backStack = backStackState.value,
            analyticService = AnalyticService,
            rolesRepository = RolesRepository
        )
    }
    // Runs on first composition and again only when deepLink changes, so recomposing with the same
    // link does not resend it.
    LaunchedEffect(deepLink) { viewModel.onIntent(NavigationIntent.StartDeepLink(deepLink)) }
    // Writing BackStackChanged into saved state lets a recreated view model start from the latest
    // stack; any other action type matches no branch and is dropped.
    val listener = remember(mainVIListener, backStackState) {
        { it: ViewAction ->
            when (it) {
                is BackStackChanged -> backStackState.value = it.stack
                is MainEffect -> mainVIListener(it.toMainIntent())
            }
        }
    }
    ViewUseCaseHost.Content(viewModel, listener) { viewState, viewIntentListener ->
        val dispatcher = remember(viewIntentListener, mainVIListener) {
            // Navigation intents go back into the view model's listener, and main intents go to
            // the caller.
            IntentDispatcher(viewIntentListener, mainIntentListener = mainVIListener)
        }
        renderState(viewState, AnalyticService, dispatcher)
    }
}
