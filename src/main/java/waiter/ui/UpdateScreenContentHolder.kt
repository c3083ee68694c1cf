package waiter.ui

import androidx.compose.runtime.Composable
import app.update.UpdateAction
import app.update.UpdateViewState

/**
 * Holds the screen content lambda once so every UpdateRoute reuses the same instance.
 */
object UpdateScreenContentHolder {
    val updateScreenContent: @Composable (UpdateViewState, (UpdateAction) -> Unit) -> Unit = updateScreenContentLambda
}
