/*
 * Checks on Robolectric that ActionModeCallbackWrapper builds an Android action-mode menu from
 * whichever SelectionActions are set, re-syncs it on prepare, runs the matching action on a click
 * and finishes the mode, copies the content rect out in whole pixels, and calls the holder's
 * callback on destroy.
 */
package ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class ActionModeCallbackWrapperTest {

    /**
     * Records only whether finish was called; every other member does nothing or returns null, so
     * the test sees the mode only through finished.
     */
    private class FakeMode : ActionMode() {
        var finished = false
        override fun finish() { finished = true }
        override fun setTitle(title: CharSequence?) {}
        override fun setTitle(resId: Int) {}
        override fun setSubtitle(subtitle: CharSequence?) {}
        override fun setSubtitle(resId: Int) {}
        override fun setCustomView(view: View?) {}
        override fun invalidate() {}
        override fun getMenu(): Menu? = null
        override fun getTitle(): CharSequence? = null
        override fun getSubtitle(): CharSequence? = null
        override fun getCustomView(): View? = null
        override fun getMenuInflater(): MenuInflater? = null
    }

    @Test
    fun buildsTheMenuFromTheSetActionsAndRoutesClicks() {
        var copied = 0
        var selected = 0
        var destroyed = false
        val actions = SelectionActions { destroyed = true }.apply {
            copyAction = { copied++ }
            selectAllAction = { selected++ }
            contentRect = androidx.compose.ui.geometry.Rect(1.9f, 2.1f, 10.7f, 20.2f)
        }
        val callback = ActionModeCallbackWrapper(actions)
        val menu = RoboMenu(ApplicationProvider.getApplicationContext())
        val mode = FakeMode()

        callback.onCreateActionMode(mode, menu)
        // Two items because exactly two actions are set: copy owns id 0 and select-all owns id 3.
        assertEquals(2, menu.size())
        assertNotNull(menu.findItem(0))
        assertNotNull(menu.findItem(3))

        // Changes made after creation must reach the menu on prepare: clearing copy removes item 0
        // and setting paste adds item 1.
        actions.copyAction = null
        actions.pasteAction = {}
        assertTrue(callback.onPrepareActionMode(mode, menu))
        assertNull(menu.findItem(0))
        assertNotNull(menu.findItem(1))

        assertTrue(callback.onActionItemClicked(mode, menu.findItem(3)))
        assertEquals(1, selected)
        assertEquals(0, copied)
        assertTrue(mode.finished)

        val rect = Rect()
        callback.onGetContentRect(mode, null, rect)
        // Fractions are dropped, not rounded: 1.9, 2.1, 10.7 and 20.2 become 1, 2, 10 and 20,
        // where rounding to nearest would give 11 for 10.7.
        assertEquals(Rect(1, 2, 10, 20), rect)

        callback.onDestroyActionMode(mode)
        assertTrue(destroyed)
        assertFalse(callback.onPrepareActionMode(null, menu))
    }
}
