/*
 * Sends each view intent to one of two callbacks by its type, with NavigationIntent checked first,
 * so an intent that is also a MainIntent goes only to navigation.
 */
package app.navigation3

import app.navigation2.NavigationIntent
import app.permission.ViewIntent
import main.MainIntent

class IntentDispatcher(
    private val navigationListener: (NavigationIntent) -> Unit,
    private val mainIntentListener: (MainIntent) -> Unit,
) : (ViewIntent) -> Unit {

    override fun invoke(viewIntent: ViewIntent) {
        when (viewIntent) {
            is NavigationIntent -> navigationListener(viewIntent)

            is MainIntent -> mainIntentListener(viewIntent)
        }
    }
}
