/*
 * Draws three icons in a row and checks, for each one, that a pixel on its mark differs in colour
 * from a pixel on the shape alone. That shows the mark is painted over the shape and not hidden
 * under it. The points are given in viewport units and scaled by each icon's on-screen width.
 */
package app.icons

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import app.theme.AppTheme
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric actually rasterise the drawing, so the pixels read back
 * carry real colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class IconMarksTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun marksShowOnTheShapesUnderThem() {
        // Per icon: a point of the mark and a point of the shape alone, in the 82 by 81 viewport.
        val points = mapOf(
            IconSource.WARNING to listOf(40.5f, 40f, 25f, 65f),
            IconSource.PACKAGE to listOf(37.8f, 55.8f, 25f, 65f),
            IconSource.NOT_CONTENT to listOf(40.9f, 18.2f, 40.9f, 14f),
        )
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            AppTheme(darkTheme = false) { Row { points.keys.forEach { drawIcon(it, Modifier.testTag(it.name)) } } }
        }
        // Drawn in software: captureToImage waits for a frame that never comes here.
        val bitmap = rule.runOnIdle { Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) } }
        points.forEach { (icon, p) ->
            val bounds = rule.onNodeWithTag(icon.name).fetchSemanticsNode().boundsInRoot
            // The scale maps viewport units to pixels. For example, an icon 164 pixels wide gives
            // a scale of 2, so viewport x 40.5 lands 81 pixels right of its left edge.
            val scale = bounds.width / 82f
            val pixel = { x: Float, y: Float -> bitmap.getPixel((bounds.left + x * scale).toInt(), (bounds.top + y * scale).toInt()) }
            assertNotEquals(icon.name, pixel(p[2], p[3]), pixel(p[0], p[1]))
        }
    }
}
