/*
 * Holds the two screen states: number entry with the first-selection flag, and code entry with the
 * number being confirmed, the typed code and its flags.
 */
package app.waiter.selectphone

import app.permission.UiState

sealed interface SelectPhoneState: UiState {
    data class SelectPhoneNumberState(
        val isFirstPhoneSelection: Boolean,
        val phoneNumber: String,
        val errorMessage: String?
    ): SelectPhoneState
    data class ConfirmCodeState(
        val phoneNumber: String,
        val code: String,
        val isLoading: Boolean,
        val isRepeatSendingActive: Boolean,
        val errorMessage: String?
    ): SelectPhoneState
}
