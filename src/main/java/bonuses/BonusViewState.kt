package bonuses

import app.permission.UiState

sealed interface BonusViewState : UiState {
    /**
     * The table's actions: a null [accumulateText] or [withdrawText] means the action is
     * available, any text is the reason it is not. While [isSubmitting] the operations run;
     * [isServerError] is set when the server failed (5xx).
     */
    data class Ready(
        val tableNumber: String,
        val percent: String,
        val withdrawAmount: Int,
        val isSubmitting: Boolean,
        val isServerError: Boolean,
        val accumulateText: String?,
        val withdrawText: String?
    ) : BonusViewState {
        /**
         * Continue depends only on isSubmitting; whether any action is available is not checked
         * here.
         */
        val canContinue: Boolean get() = !isSubmitting
        val showWarning: Boolean get() = isServerError
    }

    /** The operations succeeded. */
    data class ShowMessage(val message: String) : BonusViewState

    /**
     * This state carries a failure message for display.
     */
    data class ShowError(val message: String) : BonusViewState
}
