/*
 * User actions of the bonus desk-entry screen, handled by its view model.
 */
package bonus2

import app.permission.ViewIntent

sealed interface BonusEvent : ViewIntent {
    object ContinueEvent : BonusEvent

    object RetryEvent : BonusEvent

    object BackEvent : BonusEvent

    data class DeskValueChanged(val deskNumber: String) : BonusEvent
}
