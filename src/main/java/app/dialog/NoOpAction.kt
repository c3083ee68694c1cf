/*
 * A shared callback that does nothing when invoked.
 */
package app.dialog

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
