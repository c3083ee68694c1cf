/*
 * A second shared callback that also does nothing when invoked.
 */
package app.dialog

object NoOpCallback: () -> Unit {
    override fun invoke() {
    }
}
