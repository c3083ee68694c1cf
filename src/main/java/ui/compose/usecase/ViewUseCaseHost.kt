/*
 * Binds a BaseViewModel to composable content. One-off actions from its action flow go to
 * onViewAction, its collected state is passed to content, and intents from content go back to the
 * view model's onIntent.
 */
package ui.compose.usecase

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.navigation2.NavigationCommand
import app.network.util.CollectAsEffect
import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.permission.UiState
import app.permission.ViewAction

object ViewUseCaseHost {

    @JvmStatic
    @Composable
    fun <VI : ViewIntent, VS : UiState> Content(
        viewUseCase: BaseViewModel<VI, VS>,
        onViewAction: (ViewAction) -> Unit = {},
        content: @Composable (state: VS, onIntent: (intent: VI) -> Unit) -> Unit
    ) {
        viewUseCase.actionFlow.CollectAsEffect { viewAction -> onViewAction(viewAction) }
        val state = viewUseCase.state.collectAsState()
        // System back is intercepted and sent through onViewAction as NavigationCommand.Back, not
        // to the view model.
        BackHandler(onBack = {
            onViewAction(NavigationCommand.Back())
        })
        // Nothing is drawn while the state is null.
        state.value?.let {
            content(it) { intent: VI ->
                viewUseCase.onIntent(intent)
            }
        }
    }

}
