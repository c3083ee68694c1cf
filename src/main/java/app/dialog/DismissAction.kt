/*
 * Function object whose invoke forwards each call to onClick.
 */
package app.dialog

internal class DismissAction(val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
