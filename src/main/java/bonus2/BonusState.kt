/*
 * Screen states: an editable desk form with a loading flag, a server failure, or an unavailability
 * message.
 */
package bonus2

import app.permission.UiState

sealed interface BonusState : UiState {
    object ServerErrorState : BonusState
    data class DefaultState(val deskNumber: String, val isLoading: Boolean) : BonusState

    data class BonusActionsUnavailable(val errorMessage: String) : BonusState
}
