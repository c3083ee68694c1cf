package bonus2

import app.permission.UiEffect

sealed interface BonusEvent : UiEffect {
    object RefreshEvent : BonusEvent

    object ClaimEvent : BonusEvent

    object SpendEvent : BonusEvent

    /**
     * Raw input text; the view model keeps only its digits.
     */
    data class DeskValueChanged(val deskNumber: String) : BonusEvent
}
