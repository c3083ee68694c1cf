package focus

import input.FocusAwareEvent

/**
 * Passes a focus-aware event to the provided [handler] after checking that it has the expected type.
 */
class FocusEventHandler(private val handler: (FocusAwareParent) -> Boolean) : (FocusAwareEvent) -> Boolean {

    /**
     * Only events that are also FocusAwareParent reach the handler.
     */
    override fun invoke(event: FocusAwareEvent): Boolean =
        if (event is FocusAwareParent) {
            handler(event)
        } else {
            // Any other event type is treated as a dispatch error and throws
            // IllegalStateException.
            error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
        }
}
