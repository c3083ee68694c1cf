/*
 * Click handler that sends UpdateAction.Update to the wrapped listener.
 */
package waiter.ui

import app.update.UpdateAction

class UpdateClickAction(
    val onUpdate: (UpdateAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onUpdate(UpdateAction.Update)
    }
}
