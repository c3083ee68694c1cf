/*
 * Events of the testers screen: edits and toggles name their target by section and item index,
 * values also by option index; Save carries nothing.
 */
package app.testview

import app.permission.ViewIntent

sealed interface ScreenIntent : ViewIntent {
    data class ValueChanged(val sectionIndex: Int, val itemIndex: Int, val optionIndex: Int, val value: String) : ScreenIntent

    data class ExpandToggled(val sectionIndex: Int, val itemIndex: Int) : ScreenIntent

    data class UseToggled(val sectionIndex: Int, val itemIndex: Int) : ScreenIntent

    object Save : ScreenIntent
}
