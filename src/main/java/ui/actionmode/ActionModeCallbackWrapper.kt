/*
 * Adapts a SelectionActions holder to the platform floating action mode. Creating the mode fills
 * the menu, and each prepare pass adds or removes items so they match which actions are currently
 * non-null. Clicks go to the holder, destroying the mode runs its optional callback, and the
 * holder's float rectangle positions the toolbar.
 */
package ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ui.actionmode.SelectionActions.Companion.updateActionItem

internal class ActionModeCallbackWrapper(
    val callback: SelectionActions
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // A null mode or menu returns false, so the menu is reported as unchanged.
        return if (mode != null && menu != null) {
            menu.updateActionItem(1, callback.copyAction)
            menu.updateActionItem(2, callback.pasteAction)
            menu.updateActionItem(3, callback.cutAction)
            menu.updateActionItem(4, callback.selectAllAction)
            true
        } else false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleItemClick(mode, item)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroyCallback?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val contentRect = callback.contentRect
        // Each edge is truncated toward zero, so a left edge of 10.7 becomes 10.
        outRect?.set(contentRect.left.toInt(), contentRect.top.toInt(), contentRect.right.toInt(), contentRect.bottom.toInt())
    }
}
