package app.navigation3

import app.navigation2.NavigationEffect
import app.permission.UiEffect
import main.MainIntent

class IntentDispatcher(
    private val navigationListener: (NavigationEffect) -> Unit,
    private val mainIntentListener: (MainIntent) -> Unit,
) : (UiEffect) -> Unit {

    /**
     * Effects that are neither navigation effects nor main intents are dropped silently.
     */
    override fun invoke(viewIntent: UiEffect) {
        when (viewIntent) {
            is NavigationEffect -> navigationListener(viewIntent)

            is MainIntent -> mainIntentListener(viewIntent)
        }
    }
}
