/*
 * When invoked, runs onClick first, then onIndexClick with the stored index.
 */
package app.dialog

class ItemClickAction(val onClick: () -> Unit, val onIndexClick: (Int) -> Unit, val index: Int): () -> Unit {
    override fun invoke() {
        onClick()
        onIndexClick(index)
    }
}
