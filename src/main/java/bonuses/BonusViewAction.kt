package bonuses

import app.permission.ViewIntent

sealed interface BonusViewAction : ViewIntent {
    /**
     * CLAIM and SPEND are the two switches; ActionToggled names which one changed.
     */
    enum class BonusType { CLAIM, SPEND }

    /** A switch of the actions screen was turned on or off. */
    data class ActionToggled(val type: BonusType, val selected: Boolean) : BonusViewAction

    /** "Continue": runs the selected operations. */
    object ContinueAction : BonusViewAction

    /** "Return to main" after the result. */
    object ReturnToMainAction : BonusViewAction
}
