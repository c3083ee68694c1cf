/*
 * Holds optional copy, paste, cut and select-all callbacks and a content rectangle for a selection
 * toolbar, and builds and dispatches the matching menu items. populateMenu adds an item only for a
 * non-null action, updateActionItem later keeps the items in step as actions change, and
 * handleItemClick maps an item id back to its callback.
 */
package ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

internal class SelectionActions(
        val onDestroyCallback: (() -> Unit)?
) {

    var contentRect: Rect = Rect.Zero

    var copyAction: (() -> Unit)? = null

    var pasteAction: (() -> Unit)? = null

    var cutAction: (() -> Unit)? = null

    var selectAllAction: (() -> Unit)? = null

    fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws. Ids 0 to 3 are the item ids that addActionItem creates. Any other id
        // returns false and leaves the mode open.
        when (item!!.itemId) {
            0 -> copyAction?.invoke()
            1 -> pasteAction?.invoke()
            2 -> cutAction?.invoke()
            3 -> selectAllAction?.invoke()
            else -> return false
        }
        // Finishing the mode makes the platform call onDestroyActionMode.
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Throws IllegalArgumentException if either argument is null.
        requireNotNull(menu)
        requireNotNull(mode)
        if (copyAction != null) menu.addActionItem(1)
        if (pasteAction != null) menu.addActionItem(2)
        if (cutAction != null) menu.addActionItem(3)
        if (selectAllAction != null) menu.addActionItem(4)
    }

    companion object {

        // Item ids 1..4 stand for copy, paste, cut and select all; the menu item id and order are id - 1.
        @JvmStatic
        fun Menu.addActionItem(id: Int) {
            // For example, id 3 gives item id and order 2 with the cut label, while any id outside
            // 1 to 4 throws.
            val order = id - 1
            val textId = when (id) {
                1 -> android.R.string.copy
                2 -> android.R.string.paste
                3 -> android.R.string.cut
                4 -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }
            add(Menu.NONE, order, order, textId).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun Menu.updateActionItem(id: Int, action: (() -> Unit)?) {
            if (action != null) {
                // Lookups use id - 1 because that is the item id addActionItem assigns, so
                // repeated calls never add a duplicate item.
                if (findItem(id - 1) == null) {
                    addActionItem(id)
                }
            } else if (findItem(id - 1) != null) {
                removeItem(id - 1)
            }
        }
    }

}
