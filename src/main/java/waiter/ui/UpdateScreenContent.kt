/*
 * Top-level composable lambda that passes the view state and listener unchanged to
 * UpdateDialogContent.
 */
package waiter.ui

import androidx.compose.runtime.Composable
import app.update.UpdateAction
import app.update.UpdateViewState

val updateScreenContentLambda: @Composable (UpdateViewState, (UpdateAction) -> Unit) -> Unit =
    { viewState: UpdateViewState, listener: (UpdateAction) -> Unit ->
        UpdateDialogContent(viewState, listener)
    }
