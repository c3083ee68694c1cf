package waiter.ui

import app.update.UpdateAction
import kotlin.jvm.internal.Lambda

/**
 * Same role as UpdateClickAction, sending NotNow instead.
 */
class NotNowClickAction(
    val onNotNow: (UpdateAction) -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onNotNow(UpdateAction.NotNow)
    }
}
