/*
 * Supplies a (String) -> Unit whose invoke ignores its argument.
 */
package app.dialog

object IgnoreInput : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
