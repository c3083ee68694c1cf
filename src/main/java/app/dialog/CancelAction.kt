/*
 * Wraps a callback in a class that runs it when invoked.
 */
package app.dialog

class CancelAction(val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
