/*
 * The update prompt's two buttons, handled by UpdateViewModel.handleIntent.
 */
package app.update

import app.permission.ViewIntent

sealed interface UpdateAction : ViewIntent {
    object Update : UpdateAction

    object NotNow : UpdateAction
}
