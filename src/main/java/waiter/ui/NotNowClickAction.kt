/*
 * Click handler that sends UpdateAction.NotNow to the wrapped listener.
 */
package waiter.ui

import app.update.UpdateAction

class NotNowClickAction(
    val onNotNow: (UpdateAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNotNow(UpdateAction.NotNow)
    }
}
