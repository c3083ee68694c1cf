package bonus2

import app.permission.UiEffect

sealed interface BonusEvent : UiEffect {
    object ContinueEvent : BonusEvent

    object RetryEvent : BonusEvent

    object BackEvent : BonusEvent

    /**
     * Raw input text; the view model keeps only its digits.
     */
    data class DeskValueChanged(val deskNumber: String) : BonusEvent
}
