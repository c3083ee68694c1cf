/*
 * Wraps an action so that running it then reports true to onResult.
 */
package app.dialog

internal class AlertConfirmAction(val action: () -> Unit, val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        onResult(true)
    }
}
