/*
 * Builds and remembers a system bar controller for the window that hosts the current Compose view.
 * It looks for a dialog's window first and falls back to the activity behind the view's context.
 */
package ui.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.window.DialogWindowProvider

internal object SystemBarControllerHolder {

    /**
     * Black at 30 percent alpha; colorTransform composites it over a color to darken that color.
     */
    private val darkScrim = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

    private val colorTransform: ((Color) -> Color) =
        { color: Color ->
            darkScrim.compositeOver(color)
        }


    @Composable
    fun rememberSystemBarController(): WindowSystemBarController {
        val view = LocalView.current
        val window = getWindow(view)

        // Rebuilt only when the view or its resolved window changes.
        return remember(view, window) {
            WindowSystemBarController(view, window)
        }
    }

    @Composable
    private fun getWindow(view: View): Window? {
        return (view.parent as? DialogWindowProvider)?.window
            ?: view.context.findWindow()
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, and returns null if none is
     * found. Activity is checked first because it is itself a ContextWrapper.
     */
    private tailrec fun Context.findWindow(): Window? =
        when (this) {
            is Activity -> window
            is ContextWrapper -> baseContext.findWindow()
            else -> null
        }
}
