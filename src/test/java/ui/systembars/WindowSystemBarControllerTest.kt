/*
 * Checks on Robolectric that WindowSystemBarController writes the given color to the window's
 * bars, picks light or dark icons through the insets controller, and switches the navigation bar's
 * contrast enforcement.
 */
package ui.systembars

import android.app.Activity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowSystemBarControllerTest {

    @Test
    fun colorsBothBarsAndSetsTheirIconAppearance() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = activity.window
        val controller = WindowSystemBarController(window.decorView, window)

        // With true, false both bars get light icons and no contrast enforcement; the bars take
        // White, not the lambda's Black.
        controller.setSystemBarColors(Color.White, true, false) { Color.Black }

        assertEquals(Color.White.toArgb(), window.statusBarColor)
        assertEquals(Color.White.toArgb(), window.navigationBarColor)
        assertFalse(window.isNavigationBarContrastEnforced)
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        assertTrue(insets.isAppearanceLightStatusBars)
        assertTrue(insets.isAppearanceLightNavigationBars)

        // Only the navigation bar changes here: with false, true its icons turn dark and contrast
        // enforcement turns on.
        controller.setNavigationBarColor(Color.Red, false, true) { Color.Black }
        assertEquals(Color.Red.toArgb(), window.navigationBarColor)
        assertFalse(insets.isAppearanceLightNavigationBars)
        assertTrue(window.isNavigationBarContrastEnforced)
    }
}
