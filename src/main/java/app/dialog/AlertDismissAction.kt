/*
 * Wraps an action so that running it then reports false to onResult.
 */
package app.dialog

internal class AlertDismissAction(val action: () -> Unit, val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        onResult(false)
    }
}
